/*
 * Groups two-argument functions used to build template objects from JSON and to fold over
 * coroutine contexts, and the index each instance holds picks the behaviour. For indices 0 to 12,
 * invoke treats its arguments as (context, json) and returns a template, an action or a value
 * object. Higher indices act as fold steps or small helpers over contexts, strings, pairs and
 * counts. combine holds the context-joining step for indices 14 and 16. The Suppress annotation
 * lets the file use the stdlib-internal CombinedContext.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.template.parse

import converters.Converters
import environment.ParseContext
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda
import org.json.JSONObject
import readers.JsonParser
import readers.TypeHelpers

/**
 * Arity 2 matches invoke, and the index is the only state an instance has.
 */
class ParserFunction(val index: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    // Adds an element to a coroutine context, keeping the continuation interceptor last
    fun combine(element: CoroutineContext.Element, acc: CoroutineContext): CoroutineContext {
        // The element alone is the answer when removing its key leaves nothing. For example, if
        // acc holds only an element with the same key, that element is replaced, not duplicated.
        var result: CoroutineContext = element
        // Only index 14 does the join by hand. Every other index, such as 16, hands off to
        // CoroutineContext.plus.
        when (index) {
            14 -> {
                // Removing any element with the same key first means the new element replaces the
                // old one instead of sitting beside it.
                val removed = acc.minusKey(element.key)
                val empty = EmptyCoroutineContext
                if (removed !== empty) {
                    val interceptorKey = ContinuationInterceptor
                    val interceptor = removed[interceptorKey]
                    if (interceptor == null) {
                        result = CombinedContext(removed, element)
                    } else {
                        val left = removed.minusKey(interceptorKey)
                        // For acc = [Job, Interceptor] and a new element E: removed keeps both,
                        // left is [Job], and the result is ((Job, E), Interceptor). If left were
                        // empty, the result would be (E, Interceptor).
                        result = if (left === empty) CombinedContext(element, interceptor) else CombinedContext(CombinedContext(left, element), interceptor)
                    }
                }
                return result
            }
            else -> return acc.plus(element)
        }
    }

    /**
     * Casts p1 and p2 according to the index, and a mismatched argument throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (index) {
            0 -> {
                val env = p1 as ParseContext
                val json = p2 as JSONObject
                ResolutionTemplate(env, json)
            }
            1 -> {
                val env = p1 as ParseContext
                val json = p2 as JSONObject
                VideoSourceTemplate(env, null, false, json)
            }
            2 -> {
                val env = p1 as ParseContext
                val json = p2 as JSONObject
                VideoTemplate(env, null, false, json)
            }
            3 -> {
                val env = p1 as ParseContext
                val json = p2 as JSONObject
                val logger = env.logger
                // Index 3 builds a VisibilityAction straight from JSON. log_id is required and
                // checked by LOG_ID_VALIDATOR, while download_callbacks, payload, referer and url
                // may be null.
                val downloadCallbacks = JsonParser.readOptionalObject(json, "download_callbacks", DownloadCallbacks.COMPANION.getCreator(), logger, env) as DownloadCallbacks?
                val logId = JsonParser.readRequiredValue(json, "log_id", JsonParser.IDENTITY_CONVERTER, VisibilityAction.LOG_ID_VALIDATOR) as String
                val logLimitDefault = VisibilityAction.LOG_LIMIT_DEFAULT_VALUE
                // log_limit, and below it visibility_duration and visibility_percentage, fall back
                // to their defaults when the reader yields null, so the constructor gets a
                // non-null value for each.
                val logLimit = JsonParser.readValidatedExpressionOrDefault(json, "log_limit", Converters.NUMBER_TO_INT, VisibilityAction.LOG_LIMIT_VALIDATOR, logger, logLimitDefault, TypeHelpers.TYPE_HELPER_INT) ?: logLimitDefault
                val payload = JsonParser.readOptionalValue(json, "payload", JsonParser.IDENTITY_CONVERTER, JsonParser.ALWAYS_VALID, logger) as JSONObject?
                val referer = JsonParser.readOptionalExpression(json, "referer", Converters.STRING_TO_URI, logger, TypeHelpers.TYPE_HELPER_URI)
                val url = JsonParser.readOptionalExpression(json, "url", Converters.STRING_TO_URI, logger, TypeHelpers.TYPE_HELPER_URI)
                val durationDefault = VisibilityAction.VISIBILITY_DURATION_DEFAULT_VALUE
                val visibilityDuration = JsonParser.readValidatedExpressionOrDefault(json, "visibility_duration", Converters.NUMBER_TO_INT, VisibilityAction.VISIBILITY_DURATION_VALIDATOR, logger, durationDefault, TypeHelpers.TYPE_HELPER_INT) ?: durationDefault
                val percentageDefault = VisibilityAction.VISIBILITY_PERCENTAGE_DEFAULT_VALUE
                val visibilityPercentage = JsonParser.readValidatedExpressionOrDefault(json, "visibility_percentage", Converters.NUMBER_TO_INT, VisibilityAction.VISIBILITY_PERCENTAGE_VALIDATOR, logger, percentageDefault, TypeHelpers.TYPE_HELPER_INT) ?: percentageDefault
                VisibilityAction(downloadCallbacks, logId, logLimit, payload, referer, url, visibilityDuration, visibilityPercentage)
            }
            4 -> {
                val env = p1 as ParseContext
                val json = p2 as JSONObject
                VisibilityActionTemplate(env, json)
            }
            5 -> {
                val env = p1 as ParseContext
                val json = p2 as JSONObject
                EntityCompanion.fromJson(env, json)
            }
            6 -> {
                val env = p1 as ParseContext
                val json = p2 as JSONObject
                val logger = env.logger
                val unitConverter = ValueUnit.COMPANION.getFactory()
                val unitDefault = UnitValue.UNIT_DEFAULT_VALUE
                // unit falls back to UNIT_DEFAULT_VALUE, while value is required and checked by
                // VALUE_VALIDATOR.
                val unit = JsonParser.readExpressionOrDefault(json, "unit", unitConverter, logger, unitDefault, UnitValue.TYPE_HELPER_UNIT) ?: unitDefault
                val value = JsonParser.readRequiredValidatedExpression(json, "value", Converters.NUMBER_TO_INT, UnitValue.VALUE_VALIDATOR, logger, TypeHelpers.TYPE_HELPER_INT)
                UnitValue(unit, value)
            }
            7 -> {
                val env = p1 as ParseContext
                val json = p2 as JSONObject
                ContentSizeTemplate(env, null, false, json)
            }
            8 -> {
                val env = p1 as ParseContext
                val json = p2 as JSONObject
                UnitValueTemplate(env, json)
            }
            9 -> {
                val env = p1 as ParseContext
                val json = p2 as JSONObject
                EntityCompanion.parse(env, json)
            }
            10 -> {
                val env = p1 as ParseContext
                val json = p2 as JSONObject
                ValueCompanion.fromJson(env, json)
            }
            11 -> {
                val env = p1 as ParseContext
                val json = p2 as JSONObject
                EntityCompanion.read(env, json)
            }
            12 -> {
                val env = p1 as ParseContext
                val json = p2 as JSONObject
                ValueCompanion.parse(env, json)
            }
            13 -> {
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                // The first element is printed alone and later ones are joined with ", ". Folding
                // A and then B from an empty string gives "A, B".
                if (acc.length == 0) element.toString() else acc + ", " + element
            }
            14 -> {
                val acc = p1 as CoroutineContext
                // Fold step that adds one element using the manual join in combine.
                combine(p2 as CoroutineContext.Element, acc)
            }
            15 -> Pair(p1, p2)
            16 -> {
                val acc = p1 as CoroutineContext
                // Same fold shape as 14, but combine sends this index to CoroutineContext.plus.
                combine(p2 as CoroutineContext.Element, acc)
            }
            17 -> {
                val booleanValue = p1 as Boolean
                booleanValue
            }
            // Kotlin == calls equals and treats two nulls as equal.
            18 -> p1 == p2
            19 -> {
                val count = (p1 as Number).toInt()
                // Ignores p2 and returns p1 plus one, so 3 becomes 4. A non-Number p1 throws
                // ClassCastException.
                count + 1
            }
            20 -> p1
            21 -> {
                // Throws NullPointerException when p1 is null, and otherwise returns null while
                // ignoring p2.
                java.util.Objects.requireNonNull(p1)
                null
            }
            else -> p1
        }
    }

    /**
     * Presets cover only some indices. Indices 1, 2, 5, 7 and 9 to 12 have no preset here and need
     * an instance built with that index.
     */
    companion object {
        @JvmField
        val RESOLUTION_TEMPLATE_CREATOR = ParserFunction(0)
        @JvmField
        val VISIBILITY_ACTION_CREATOR = ParserFunction(3)
        @JvmField
        val VISIBILITY_ACTION_TEMPLATE_CREATOR = ParserFunction(4)
        @JvmField
        val UNIT_VALUE_CREATOR = ParserFunction(6)
        @JvmField
        val UNIT_VALUE_TEMPLATE_CREATOR = ParserFunction(8)
        @JvmField
        val CONTEXT_TO_STRING = ParserFunction(13)
        @JvmField
        val CONTEXT_PLUS = ParserFunction(14)
        @JvmField
        val PAIR_CREATOR = ParserFunction(15)
        @JvmField
        val PLUS_ELEMENT = ParserFunction(16)
        @JvmField
        val KEEP_BOOLEAN = ParserFunction(17)
        @JvmField
        val EQUALS = ParserFunction(18)
        @JvmField
        val COUNT = ParserFunction(19)
        @JvmField
        val KEEP_ACCUMULATOR = ParserFunction(20)
        @JvmField
        val RETURN_NULL = ParserFunction(21)
        @JvmField
        val KEEP_STATE = ParserFunction(22)
    }
}
