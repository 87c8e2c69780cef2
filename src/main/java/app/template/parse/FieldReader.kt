/*
 * Reads one named field of a video template out of a JSON object, and the integer index each
 * instance holds picks which field. invoke takes (key, json, context) and casts all three. It then
 * sends the call by index to readExpressionField, readStringField or readListField, or reads a
 * nested object on the spot. Each helper switches on the same index again, so a new index needs
 * matching branches in invoke and in the helper it is sent to. Apart from the fixed index,
 * instances hold no state, and the companion offers one preset instance per field.
 */
package app.template.parse

import converters.Converters
import environment.ParseContext
import expressions.Expression
import kotlin.jvm.internal.Lambda
import org.json.JSONObject
import readers.JsonParser
import readers.TypeHelpers

/**
 * Arity 3 given to Lambda matches invoke's three parameters, so an instance can be passed wherever
 * a (key, json, context) reader function is expected.
 */
class FieldReader(val index: Int) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Returns an expression-valued field built by JsonParser from a converter, an optional
     * validator and a type helper. Indices 2 and 7 read the same URI form, and 8 and 10 differ
     * only in their validator. Any index without its own branch ends in the final boolean branch.
     */
    fun readExpressionField(key: String, json: JSONObject, env: ParseContext): Expression<*>? {
        return when (index) {
            0 -> JsonParser.readOptionalExpression(json, key, Converters.NUMBER_TO_DOUBLE, env.logger, TypeHelpers.TYPE_HELPER_DOUBLE)
            2 -> JsonParser.readRequiredExpression(json, key, Converters.STRING_TO_URI, env.logger, TypeHelpers.TYPE_HELPER_URI)
            3 -> JsonParser.readOptionalRawExpression(json, key, StringValidators.PRIMARY_VALIDATOR, env.logger, TypeHelpers.TYPE_HELPER_STRING)
            4 -> JsonParser.readOptionalRawExpression(json, key, StringValidators.SECONDARY_VALIDATOR, env.logger, TypeHelpers.TYPE_HELPER_STRING)
            7 -> JsonParser.readRequiredExpression(json, key, Converters.STRING_TO_URI, env.logger, TypeHelpers.TYPE_HELPER_URI)
            // Height and width go through the same required integer read, with different
            // validators from ResolutionTemplate.
            8 -> JsonParser.readRequiredValidatedExpression(json, key, Converters.NUMBER_TO_INT, ResolutionTemplate.HEIGHT_VALIDATOR, env.logger, TypeHelpers.TYPE_HELPER_INT)
            10 -> JsonParser.readRequiredValidatedExpression(json, key, Converters.NUMBER_TO_INT, ResolutionTemplate.WIDTH_VALIDATOR, env.logger, TypeHelpers.TYPE_HELPER_INT)
            14 -> JsonParser.readOptionalExpression(json, key, HorizontalAlignment.COMPANION.getFromString(), env.logger, VideoTemplate.TYPE_HELPER_ALIGNMENT_HORIZONTAL)
            15 -> JsonParser.readOptionalExpression(json, key, VerticalAlignment.COMPANION.getFromName(), env.logger, VideoTemplate.TYPE_HELPER_ALIGNMENT_VERTICAL)
            16 -> {
                val defaultValue = VideoTemplate.ALPHA_DEFAULT_VALUE
                // The default is given to JsonParser and is also used after the call, so this
                // field never comes back as null even if the reader returns null.
                val value = JsonParser.readValidatedExpressionOrDefault(json, key, Converters.NUMBER_TO_DOUBLE, VideoTemplate.ALPHA_VALIDATOR, env.logger, defaultValue, TypeHelpers.TYPE_HELPER_DOUBLE)
                value ?: defaultValue
            }
            17 -> {
                val defaultValue = VideoTemplate.AUTOSTART_DEFAULT_VALUE
                // Autostart follows the same default-twice pattern as alpha, with a boolean
                // converter.
                val value = JsonParser.readExpressionOrDefault(json, key, Converters.ANY_TO_BOOLEAN, env.logger, defaultValue, TypeHelpers.TYPE_HELPER_BOOLEAN)
                value ?: defaultValue
            }
            21 -> JsonParser.readOptionalValidatedExpression(json, key, Converters.NUMBER_TO_INT, VideoTemplate.COLUMN_SPAN_VALIDATOR, env.logger, TypeHelpers.TYPE_HELPER_INT)
            else -> {
                // Reached by index 29 (MUTED_READER) and by any other unlisted index. invoke sends
                // every unlisted index here too, so an unknown index reads a boolean with the
                // muted default.
                val defaultValue = VideoTemplate.MUTED_DEFAULT_VALUE
                val value = JsonParser.readExpressionOrDefault(json, key, Converters.ANY_TO_BOOLEAN, env.logger, defaultValue, TypeHelpers.TYPE_HELPER_BOOLEAN)
                value ?: defaultValue
            }
        }
    }

    /**
     * Returns a plain string field read with the identity converter. The required branches cast to
     * non-null String, so a null result throws at the cast. The optional branches apply a
     * validator and cast to String?, so they may return null.
     */
    fun readStringField(key: String, json: JSONObject, env: ParseContext): String? {
        return when (index) {
            // Indices 1, 6, 9 and 11 read a required string with no validation. A non-string JSON
            // value is a type mismatch.
            1 -> JsonParser.readRequiredValue(json, key, JsonParser.IDENTITY_CONVERTER, JsonParser.ALWAYS_VALID) as String
            6 -> JsonParser.readRequiredValue(json, key, JsonParser.IDENTITY_CONVERTER, JsonParser.ALWAYS_VALID) as String
            9 -> JsonParser.readRequiredValue(json, key, JsonParser.IDENTITY_CONVERTER, JsonParser.ALWAYS_VALID) as String
            11 -> JsonParser.readRequiredValue(json, key, JsonParser.IDENTITY_CONVERTER, JsonParser.ALWAYS_VALID) as String
            22 -> {
                val validator = VideoTemplate.ELAPSED_TIME_VARIABLE_VALIDATOR
                val logger = env.logger
                // The nullable cast lets a null result through, so a missing elapsed-time variable
                // name gives null to the caller.
                JsonParser.readOptionalValue(json, key, JsonParser.IDENTITY_CONVERTER, validator, logger) as String?
            }
            else -> {
                // Reached by index 27 (ID_READER) and by any other index not listed above, so all
                // of them read an optional id checked by ID_VALIDATOR.
                val validator = VideoTemplate.ID_VALIDATOR
                val logger = env.logger
                JsonParser.readOptionalValue(json, key, JsonParser.IDENTITY_CONVERTER, validator, logger) as String?
            }
        }
    }

    /**
     * Returns a list field. A parser from the element companion builds each entry with the context
     * passed in, and the listed validator checks the whole list.
     */
    fun readListField(key: String, json: JSONObject, env: ParseContext): List<*>? {
        return when (index) {
            12 -> {
                // Only index 12 uses readList and assigns to a non-null List type, which makes the
                // sources list mandatory. The other branches use readOptionalList and may return
                // null.
                val list: List<*> = JsonParser.readList(json, key, VideoSource.COMPANION.getReader(), VideoSourceTemplate.SOURCES_VALIDATOR, env.logger, env)
                list
            }
            18 -> JsonParser.readOptionalList(json, key, Background.COMPANION.getBuilder(), VideoTemplate.BACKGROUND_VALIDATOR, env.logger, env)
            20 -> JsonParser.readOptionalList(json, key, Action.COMPANION.getParser(), VideoTemplate.BUFFERING_ACTIONS_VALIDATOR, env.logger, env)
            23 -> JsonParser.readOptionalList(json, key, Action.COMPANION.getParser(), VideoTemplate.END_ACTIONS_VALIDATOR, env.logger, env)
            else -> JsonParser.readOptionalList(json, key, Extension.COMPANION.getCreator(), VideoTemplate.EXTENSIONS_VALIDATOR, env.logger, env)
        }
    }

    /**
     * Entry point for every reader: p1 is the key, p2 the JSONObject and p3 the ParseContext, and
     * a wrong type in any slot throws ClassCastException at the cast. Indices 5, 13, 19, 25, 26
     * and 28 read nested objects inline with readOptionalObject. The rest are forwarded to a
     * helper that switches on the index again.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (index) {
            0 -> readExpressionField(p1 as String, p2 as JSONObject, p3 as ParseContext)
            1 -> readStringField(p1 as String, p2 as JSONObject, p3 as ParseContext)
            2 -> readExpressionField(p1 as String, p2 as JSONObject, p3 as ParseContext)
            3 -> readExpressionField(p1 as String, p2 as JSONObject, p3 as ParseContext)
            4 -> readExpressionField(p1 as String, p2 as JSONObject, p3 as ParseContext)
            5 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParseContext
                // Resolution is optional and comes back as null when readOptionalObject yields
                // null. Focus at index 25 does the same.
                JsonParser.readOptionalObject(json, key, Resolution.COMPANION.getFactory(), env.logger, env) as Resolution?
            }
            6 -> readStringField(p1 as String, p2 as JSONObject, p3 as ParseContext)
            7 -> readExpressionField(p1 as String, p2 as JSONObject, p3 as ParseContext)
            8 -> readExpressionField(p1 as String, p2 as JSONObject, p3 as ParseContext)
            9 -> readStringField(p1 as String, p2 as JSONObject, p3 as ParseContext)
            10 -> readExpressionField(p1 as String, p2 as JSONObject, p3 as ParseContext)
            11 -> readStringField(p1 as String, p2 as JSONObject, p3 as ParseContext)
            12 -> readListField(p1 as String, p2 as JSONObject, p3 as ParseContext)
            13 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParseContext
                // Accessibility, border, height and margins fall back to a default from
                // VideoTemplate when the object is absent, so these four never return null.
                val accessibility = JsonParser.readOptionalObject(json, key, Accessibility.COMPANION.getParser(), env.logger, env) as Accessibility?
                accessibility ?: VideoTemplate.ACCESSIBILITY_DEFAULT_VALUE
            }
            14 -> readExpressionField(p1 as String, p2 as JSONObject, p3 as ParseContext)
            15 -> readExpressionField(p1 as String, p2 as JSONObject, p3 as ParseContext)
            16 -> readExpressionField(p1 as String, p2 as JSONObject, p3 as ParseContext)
            17 -> readExpressionField(p1 as String, p2 as JSONObject, p3 as ParseContext)
            18 -> readListField(p1 as String, p2 as JSONObject, p3 as ParseContext)
            19 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParseContext
                val border = JsonParser.readOptionalObject(json, key, Border.COMPANION.getCreator(), env.logger, env) as Border?
                border ?: VideoTemplate.BORDER_DEFAULT_VALUE
            }
            20 -> readListField(p1 as String, p2 as JSONObject, p3 as ParseContext)
            21 -> readExpressionField(p1 as String, p2 as JSONObject, p3 as ParseContext)
            22 -> readStringField(p1 as String, p2 as JSONObject, p3 as ParseContext)
            23 -> readListField(p1 as String, p2 as JSONObject, p3 as ParseContext)
            24 -> readListField(p1 as String, p2 as JSONObject, p3 as ParseContext)
            25 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParseContext
                JsonParser.readOptionalObject(json, key, Focus.COMPANION.getCreator(), env.logger, env) as Focus?
            }
            26 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParseContext
                // Height is read as a Size object, not as a number, and HEIGHT_DEFAULT_VALUE
                // stands in when the object is missing.
                val size = JsonParser.readOptionalObject(json, key, Size.COMPANION.getProvider(), env.logger, env) as Size?
                size ?: VideoTemplate.HEIGHT_DEFAULT_VALUE
            }
            // readStringField has no branch of its own for 27, so its else branch handles this
            // index with ID_VALIDATOR.
            27 -> readStringField(p1 as String, p2 as JSONObject, p3 as ParseContext)
            28 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParseContext
                val insets = JsonParser.readOptionalObject(json, key, EdgeInsets.COMPANION.getCreator(), env.logger, env) as EdgeInsets?
                insets ?: VideoTemplate.MARGINS_DEFAULT_VALUE
            }
            else -> readExpressionField(p1 as String, p2 as JSONObject, p3 as ParseContext)
        }
    }

    /**
     * One shared instance per field. Each constructor's index must match the branches in invoke
     * and the helpers. Indices 1, 6, 9 and 11 are handled in invoke but have no preset here.
     */
    companion object {
        @JvmField
        val OPTIONAL_NUMBER_READER = FieldReader(0)
        @JvmField
        val PRIMARY_URI_READER = FieldReader(2)
        @JvmField
        val PRIMARY_STRING_READER = FieldReader(3)
        @JvmField
        val SECONDARY_STRING_READER = FieldReader(4)
        @JvmField
        val RESOLUTION_READER = FieldReader(5)
        @JvmField
        val SECONDARY_URI_READER = FieldReader(7)
        @JvmField
        val RESOLUTION_HEIGHT_READER = FieldReader(8)
        @JvmField
        val RESOLUTION_WIDTH_READER = FieldReader(10)
        @JvmField
        val VIDEO_SOURCES_READER = FieldReader(12)
        @JvmField
        val ACCESSIBILITY_READER = FieldReader(13)
        @JvmField
        val HORIZONTAL_ALIGNMENT_READER = FieldReader(14)
        @JvmField
        val VERTICAL_ALIGNMENT_READER = FieldReader(15)
        @JvmField
        val ALPHA_READER = FieldReader(16)
        @JvmField
        val AUTOSTART_READER = FieldReader(17)
        @JvmField
        val BACKGROUND_READER = FieldReader(18)
        @JvmField
        val BORDER_READER = FieldReader(19)
        @JvmField
        val BUFFERING_ACTIONS_READER = FieldReader(20)
        @JvmField
        val COLUMN_SPAN_READER = FieldReader(21)
        @JvmField
        val ELAPSED_TIME_VARIABLE_READER = FieldReader(22)
        @JvmField
        val END_ACTIONS_READER = FieldReader(23)
        @JvmField
        val EXTENSIONS_READER = FieldReader(24)
        @JvmField
        val FOCUS_READER = FieldReader(25)
        @JvmField
        val HEIGHT_READER = FieldReader(26)
        @JvmField
        val ID_READER = FieldReader(27)
        @JvmField
        val MARGINS_READER = FieldReader(28)
        /**
         * No branch names 29 directly; it reaches the muted read through the else branches of
         * invoke and readExpressionField.
         */
        @JvmField
        val MUTED_READER = FieldReader(29)
    }
}
