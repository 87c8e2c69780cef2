package parsing

import converters.Converters
import environment.ParseContext
import environment.ParseLogger
import expressions.Expression
import org.json.JSONObject
import readers.JsonParser
import readers.TypeHelper
import validation.ListValidator
import validation.ValueValidator

/** The field parsers' names for the template field reads of [JsonParser]. */
object JsonParsers {
    @JvmField
    val defaultConverter = JsonParser.IDENTITY_CONVERTER

    @JvmField
    val defaultValidator = JsonParser.ALWAYS_VALID

    fun readValue(json: JSONObject, key: String, converter: (Any) -> Any?, validator: ValueValidator): Any =
        JsonParser.readRequiredValue(json, key, converter, validator)

    fun readOptionalValue(
        json: JSONObject, key: String, converter: (Any) -> Any?, validator: ValueValidator, logger: ParseLogger,
    ): Any? = JsonParser.readOptionalValue(json, key, converter, validator, logger)

    fun <T : Any> readObject(json: JSONObject, key: String, creator: (ParseContext, JSONObject) -> T?, env: ParseContext): T =
        JsonParser.readObject(json, key, creator, env)

    fun <T : Any> readOptionalObject(
        json: JSONObject, key: String, creator: (ParseContext, JSONObject) -> T?, logger: ParseLogger, env: ParseContext,
    ): T? = JsonParser.readOptionalObject(json, key, creator, logger, env)

    fun <T : Any> readObjectList(
        json: JSONObject, key: String, creator: (ParseContext, JSONObject) -> T?, validator: ListValidator,
        logger: ParseLogger, env: ParseContext,
    ): List<T>? = JsonParser.readOptionalList(json, key, creator, validator, logger, env)

    fun readValueList(
        json: JSONObject, key: String, converter: (Any) -> Any?, validator: ListValidator, logger: ParseLogger,
    ): List<Any>? = JsonParser.readOptionalList(json, key, converter, validator, logger)

    fun <T : Any> readExpression(
        json: JSONObject, key: String, converter: (Any) -> Any?, logger: ParseLogger, typeHelper: TypeHelper<T>,
    ): Expression<T> = JsonParser.readRequiredExpression(json, key, converter, logger, typeHelper)

    fun <T : Any> readOptionalExpression(
        json: JSONObject, key: String, converter: (Any) -> Any?, logger: ParseLogger, typeHelper: TypeHelper<T>,
    ): Expression<T>? = JsonParser.readOptionalExpression(json, key, converter, logger, typeHelper)

    fun <T : Any> readValidatedExpression(
        json: JSONObject, key: String, converter: (Any) -> Any?, validator: ValueValidator, logger: ParseLogger,
        typeHelper: TypeHelper<T>,
    ): Expression<T> = JsonParser.readRequiredValidatedExpression(json, key, converter, validator, logger, typeHelper)

    /** [defaultValue] replaces a result that fails when the expression is resolved. */
    fun <T : Any> readOptionalValidatedExpression(
        json: JSONObject, key: String, converter: (Any) -> Any?, logger: ParseLogger, defaultValue: Expression<T>,
        typeHelper: TypeHelper<T>,
    ): Expression<T>? = JsonParser.readExpressionOrDefault(json, key, converter, logger, defaultValue, typeHelper)

    fun <T : Any> readOptionalExpressionList(
        json: JSONObject, key: String, validator: ListValidator, logger: ParseLogger, env: ParseContext,
        typeHelper: TypeHelper<T>,
    ): List<Expression<T>>? = JsonParser.readOptionalExpressionList(json, key, validator, logger, env, typeHelper)

    // The template field parser's names.

    @JvmField
    val ANY_TYPE = JsonParser.IDENTITY_CONVERTER

    @JvmField
    val NO_VALIDATOR = JsonParser.ALWAYS_VALID

    fun readString(json: JSONObject, key: String, converter: (Any) -> Any?, validator: ValueValidator): String =
        JsonParser.readRequiredValue(json, key, converter, validator) as String

    fun <T : Any> readParsedObject(
        json: JSONObject, key: String, creator: (ParseContext, JSONObject) -> T?, logger: ParseLogger, env: ParseContext,
    ): T? = JsonParser.readOptionalObject(json, key, creator, logger, env)

    fun <T : Any> readValidatedList(
        json: JSONObject, key: String, creator: (ParseContext, JSONObject) -> T?, validator: ListValidator,
        logger: ParseLogger, env: ParseContext,
    ): List<T> = JsonParser.readList(json, key, creator, validator, logger, env)

    fun <T : Any> readList(
        json: JSONObject, key: String, creator: (ParseContext, JSONObject) -> T?, validator: ListValidator,
        logger: ParseLogger, env: ParseContext,
    ): List<T>? = JsonParser.readOptionalList(json, key, creator, validator, logger, env)

    fun <T : Any> readFactoryExpression(
        json: JSONObject, key: String, converter: (Any) -> Any?, logger: ParseLogger, typeHelper: TypeHelper<T>,
    ): Expression<T>? = JsonParser.readOptionalExpression(json, key, converter, logger, typeHelper)

    /** An optional integer expression that the validator checks. */
    fun <T : Any> readValidatedExpression(
        json: JSONObject, key: String, validator: ValueValidator, logger: ParseLogger, typeHelper: TypeHelper<T>,
    ): Expression<T>? =
        JsonParser.readOptionalValidatedExpression(json, key, Converters.NUMBER_TO_INT, validator, logger, typeHelper)

    fun <T : Any> readTypedExpression(
        json: JSONObject, key: String, converter: (Any) -> Any?, validator: ValueValidator, logger: ParseLogger,
        typeHelper: TypeHelper<T>,
    ): Expression<T> = JsonParser.readRequiredValidatedExpression(json, key, converter, validator, logger, typeHelper)

    fun <T : Any> readTypedExpressionWithDefault(
        json: JSONObject, key: String, converter: (Any) -> Any?, validator: ValueValidator, logger: ParseLogger,
        typeHelper: TypeHelper<T>,
    ): Expression<T> = JsonParser.readRequiredValidatedExpression(json, key, converter, validator, logger, typeHelper)

    fun <T : Any> readCallbackExpression(
        json: JSONObject, key: String, converter: (Any) -> Any?, logger: ParseLogger, defaultValue: Expression<T>,
        typeHelper: TypeHelper<T>,
    ): Expression<T>? = JsonParser.readExpressionOrDefault(json, key, converter, logger, defaultValue, typeHelper)

    fun <T : Any> readExpressionWithDefault(
        json: JSONObject, key: String, converter: (Any) -> Any?, validator: ValueValidator, logger: ParseLogger,
        defaultValue: Expression<T>, typeHelper: TypeHelper<T>,
    ): Expression<T>? = JsonParser.readValidatedExpressionOrDefault(json, key, converter, validator, logger, defaultValue, typeHelper)
}
