/*
 * Every public reader funnels into one of four private cores: value, obj, list and expression.
 * Each core runs inside orLogged, which either lets a ValidationResult escape or logs it and
 * yields null. An absent key and JSON null both count as missing. Scalars pass checkValue:
 * convert, then the type helper, then the validator. The !! in the required readers holds, since a
 * required core either throws or returns non-null.
 */
package readers

import environment.ParseContext
import environment.ParseLogger
import expressions.Expression
import org.json.JSONArray
import org.json.JSONObject
import validation.ErrorCode
import validation.ListValidator
import validation.ValidationResult
import validation.ValueValidator

/**
 * Reads typed fields of template JSON. A required field that is missing, of the wrong type or
 * invalid throws [ValidationResult]; an optional one gives null, and its error goes to the logger
 * (a missing optional field is not an error). Text holding "@{" is read as an expression that is
 * resolved later.
 */
object JsonParser {
    /**
     * Returns its input unchanged, for fields whose JSON value already has the wanted type.
     */
    @JvmField
    val IDENTITY_CONVERTER: (Any) -> Any? = { it }

    /**
     * Accepts everything; readers with no validator parameter pass it, which leaves rejection to
     * conversion and the type check.
     */
    @JvmField
    val ALWAYS_VALID = ValueValidator { true }

    /**
     * Example: key "width" with value 5 gives "Value '5' for key 'width' has a wrong type".
     */
    private fun missing(key: String) = ValidationResult(ErrorCode.MISSING_VALUE, "Value for key '$key' is missing")

    private fun invalid(key: String, value: Any?, cause: Throwable? = null) =
        ValidationResult(ErrorCode.INVALID_VALUE, "Value '$value' for key '$key' is not valid", cause)

    private fun mismatch(key: String, value: Any?, cause: Throwable? = null) =
        ValidationResult(ErrorCode.TYPE_MISMATCH, "Value '$value' for key '$key' has a wrong type", cause)

    /**
     * opt gives null for an absent key, and JSONObject.NULL, the JSON null literal, is mapped to
     * null too.
     */
    private fun present(json: JSONObject, key: String): Any? = json.opt(key).takeUnless { it == JSONObject.NULL }

    /** Converts [value], then checks its type and [validator]. */
    @Suppress("UNCHECKED_CAST")
    internal fun <T : Any> checkValue(
        key: String,
        value: Any,
        converter: ((Any) -> Any?)?,
        validator: ValueValidator,
        typeHelper: TypeHelper<T>?,
    ): T {
        // Converter failures: a ClassCastException becomes a mismatch, and a ValidationResult
        // passes through unchanged because its catch precedes the general one. Anything else
        // becomes an invalid-value error that keeps the cause.
        val converted = try {
            if (converter == null) value else converter(value)
        } catch (e: ClassCastException) {
            throw mismatch(key, value, e)
        } catch (e: ValidationResult) {
            throw e
        } catch (e: Exception) {
            throw invalid(key, value, e)
        } ?: throw invalid(key, value)
        // Checks the converted value but quotes the raw one; e.g. TYPE_HELPER_INT rejects the
        // Double 5.0, since it accepts only Long.
        if (typeHelper != null && !typeHelper.isTypeValid(converted)) throw mismatch(key, value)
        // A validator that casts to the wrong type is reported as a mismatch.
        val valid = try {
            validator.isValidValue(converted)
        } catch (e: ClassCastException) {
            throw mismatch(key, value, e)
        }
        if (!valid) throw invalid(key, value)
        // Unchecked: the real type rests on the type helper, or on the caller's own test, as in
        // value.
        return converted as T
    }

    /** Runs [read]; for an optional field an error is logged and null returned. */
    private inline fun <T> orLogged(required: Boolean, logger: ParseLogger?, read: () -> T?): T? =
        try {
            read()
        } catch (e: ValidationResult) {
            // Only ValidationResult is caught. A logged optional error and a missing optional key
            // both reach the caller as null.
            if (required || logger == null) throw e
            logger.logError(e)
            null
        }

    /** Reads a value that must be a [type] once converted. */
    @PublishedApi
    internal fun <T : Any> value(
        json: JSONObject, key: String, converter: (Any) -> Any?, validator: ValueValidator,
        logger: ParseLogger?, required: Boolean, type: Class<T>,
    ): T? = orLogged(required, logger) {
        // orLogged is inline, so this return null leaves value itself; a missing optional key is
        // never logged.
        val value = present(json, key) ?: if (required) throw missing(key) else return null
        val converted = checkValue<Any>(key, value, converter, validator, null)
        // With no type helper passed above, this is the type test; e.g. asking for a String when
        // the converter yields the Long 7 fails here.
        if (!type.isInstance(converted)) throw mismatch(key, value)
        type.cast(converted)
    }

    /** The caller's type (e.g. `readRequiredValue(...) as String`) is the type the value must have. */
    inline fun <reified T : Any> readRequiredValue(
        json: JSONObject, key: String, noinline converter: (Any) -> Any?, validator: ValueValidator,
    ): T = value(json, key, converter, validator, null, true, T::class.javaObjectType)!!

    /**
     * javaObjectType gives the boxed class, so T = Long checks against java.lang.Long; the
     * primitive long class would match nothing in isInstance.
     */
    inline fun <reified T : Any> readOptionalValue(
        json: JSONObject, key: String, noinline converter: (Any) -> Any?, validator: ValueValidator, logger: ParseLogger,
    ): T? = value(json, key, converter, validator, logger, false, T::class.javaObjectType)

    private fun <T : Any> obj(
        json: JSONObject, key: String, creator: (ParseContext, JSONObject) -> T?, logger: ParseLogger?,
        env: ParseContext, required: Boolean,
    ): T? = orLogged(required, logger) {
        val value = present(json, key) ?: if (required) throw missing(key) else return null
        // A non-object value is a type mismatch; a creator that returns null for an object makes
        // the field invalid.
        creator(env, value as? JSONObject ?: throw mismatch(key, value)) ?: throw invalid(key, value)
    }

    /**
     * No logger, so any error, including one the creator throws, propagates.
     */
    fun <T : Any> readObject(json: JSONObject, key: String, creator: (ParseContext, JSONObject) -> T?, env: ParseContext): T =
        obj(json, key, creator, null, env, true)!!

    /**
     * Errors, including the creator's own ValidationResult, are logged and give null.
     */
    fun <T : Any> readOptionalObject(
        json: JSONObject, key: String, creator: (ParseContext, JSONObject) -> T?, logger: ParseLogger, env: ParseContext,
    ): T? = obj(json, key, creator, logger, env, false)

    /** Items that cannot be read are logged and left out; the rest must pass [validator]. */
    private fun <T : Any> list(
        json: JSONObject, key: String, validator: ListValidator, logger: ParseLogger, required: Boolean,
        item: (Any) -> T?,
    ): List<T>? = orLogged(required, logger) {
        val value = present(json, key) ?: if (required) throw missing(key) else return null
        // A non-array value fails the whole field as a type mismatch.
        val array = value as? JSONArray ?: throw mismatch(key, value)
        val items = ArrayList<T>()
        for (i in 0 until array.length()) {
            // Null and JSON null elements are skipped without a log entry.
            val element = array.opt(i)?.takeUnless { it == JSONObject.NULL } ?: continue
            try {
                // An element whose reader throws ValidationResult is logged and dropped; one read
                // as null is dropped silently. E.g. [{…}, 5, {…}] read as objects logs the 5 and
                // keeps two items.
                item(element)?.let(items::add)
            } catch (e: ValidationResult) {
                logger.logError(e)
            }
        }
        // The validator sees only the kept items, so a non-empty rule fails when every element was
        // bad; the error then quotes the kept list.
        if (!validator.isValid(items)) throw invalid(key, items)
        items
    }

    /**
     * Required at field level only; bad elements are still logged and dropped.
     */
    fun <T : Any> readList(
        json: JSONObject, key: String, creator: (ParseContext, JSONObject) -> T?, validator: ListValidator,
        logger: ParseLogger, env: ParseContext,
    ): List<T> = list(json, key, validator, logger, true) { creator(env, it as? JSONObject ?: throw mismatch(key, it)) }!!

    fun <T : Any> readOptionalList(
        json: JSONObject, key: String, creator: (ParseContext, JSONObject) -> T?, validator: ListValidator,
        logger: ParseLogger, env: ParseContext,
    ): List<T>? = list(json, key, validator, logger, false) { creator(env, it as? JSONObject ?: throw mismatch(key, it)) }

    /**
     * Elements go through checkValue with no validator or type helper, so only a failed or null
     * conversion drops one.
     */
    fun readOptionalList(
        json: JSONObject, key: String, converter: (Any) -> Any?, validator: ListValidator, logger: ParseLogger,
    ): List<Any>? = list(json, key, validator, logger, false) { checkValue<Any>(key, it, converter, ALWAYS_VALID, null) }

    /**
     * Chooses by the raw value alone: a non-string is always a constant, checked now.
     */
    private fun <T : Any> expression(
        key: String, value: Any, converter: ((Any) -> Any?)?, validator: ValueValidator, logger: ParseLogger,
        typeHelper: TypeHelper<T>, defaultValue: Expression<T>?,
    ): Expression<T> =
        if (value is String && value.contains("@{")) {
            // A string containing "@{" is stored unevaluated with its converter, checks, logger
            // and default; nothing is checked here.
            Expression.MutableExpression(key, value, converter, validator, logger, typeHelper, defaultValue)
        } else {
            // Example: "12" with TYPE_HELPER_INT and no converter fails as a mismatch, since a
            // String is not a Long.
            Expression.ConstantExpression(checkValue(key, value, converter, validator, typeHelper))
        }

    private fun <T : Any> expression(
        json: JSONObject, key: String, converter: ((Any) -> Any?)?, validator: ValueValidator, logger: ParseLogger,
        typeHelper: TypeHelper<T>, defaultValue: Expression<T>?, required: Boolean,
    ): Expression<T>? = orLogged(required, logger) {
        val value = present(json, key) ?: if (required) throw missing(key) else return null
        expression(key, value, converter, validator, logger, typeHelper, defaultValue)
    }

    /**
     * The logger goes to a deferred expression; read errors here still throw.
     */
    fun <T : Any> readRequiredExpression(
        json: JSONObject, key: String, converter: (Any) -> Any?, logger: ParseLogger, typeHelper: TypeHelper<T>,
    ): Expression<T> = expression(json, key, converter, ALWAYS_VALID, logger, typeHelper, null, true)!!

    fun <T : Any> readOptionalExpression(
        json: JSONObject, key: String, converter: (Any) -> Any?, logger: ParseLogger, typeHelper: TypeHelper<T>,
    ): Expression<T>? = expression(json, key, converter, ALWAYS_VALID, logger, typeHelper, null, false)

    fun <T : Any> readRequiredValidatedExpression(
        json: JSONObject, key: String, converter: (Any) -> Any?, validator: ValueValidator, logger: ParseLogger,
        typeHelper: TypeHelper<T>,
    ): Expression<T> = expression(json, key, converter, validator, logger, typeHelper, null, true)!!

    fun <T : Any> readOptionalValidatedExpression(
        json: JSONObject, key: String, converter: (Any) -> Any?, validator: ValueValidator, logger: ParseLogger,
        typeHelper: TypeHelper<T>,
    ): Expression<T>? = expression(json, key, converter, validator, logger, typeHelper, null, false)

    /** [defaultValue] replaces a result that fails when the expression is resolved. */
    fun <T : Any> readExpressionOrDefault(
        json: JSONObject, key: String, converter: (Any) -> Any?, logger: ParseLogger, defaultValue: Expression<T>,
        typeHelper: TypeHelper<T>,
    ): Expression<T>? = expression(json, key, converter, ALWAYS_VALID, logger, typeHelper, defaultValue, false)

    /**
     * Only a deferred expression keeps the default; a constant that fails its checks is logged and
     * gives null.
     */
    fun <T : Any> readValidatedExpressionOrDefault(
        json: JSONObject, key: String, converter: (Any) -> Any?, validator: ValueValidator, logger: ParseLogger,
        defaultValue: Expression<T>, typeHelper: TypeHelper<T>,
    ): Expression<T>? = expression(json, key, converter, validator, logger, typeHelper, defaultValue, false)

    /** Reads the value as it is in the JSON, with no converter. */
    fun <T : Any> readOptionalRawExpression(
        json: JSONObject, key: String, validator: ValueValidator, logger: ParseLogger, typeHelper: TypeHelper<T>,
    ): Expression<T>? = expression(json, key, null, validator, logger, typeHelper, null, false)

    fun <T : Any> readRequiredRawExpression(
        json: JSONObject, key: String, validator: ValueValidator, logger: ParseLogger, typeHelper: TypeHelper<T>,
    ): Expression<T> = expression(json, key, null, validator, logger, typeHelper, null, true)!!

    /**
     * Each element becomes its own constant or deferred expression with no element validator; the
     * list validator then sees expressions, not values.
     */
    fun <T : Any> readOptionalExpressionList(
        json: JSONObject, key: String, validator: ListValidator, logger: ParseLogger, env: ParseContext,
        typeHelper: TypeHelper<T>,
    ): List<Expression<T>>? =
        list(json, key, validator, logger, false) { expression(key, it, null, ALWAYS_VALID, logger, typeHelper, null) }
}
