package jsonparsing

import environment.ParseContext
import environment.ParseLogger
import expressions.Expression
import org.json.JSONObject
import readers.JsonParser
import readers.TypeHelper
import validation.ListValidator
import validation.ValueValidator

/** The field resolver's names for the template field reads of [JsonParser]. */
object JsonParsers {
    @JvmField
    val DEFAULT_CONVERTER = JsonParser.IDENTITY_CONVERTER

    @JvmField
    val DEFAULT_VALIDATOR = JsonParser.ALWAYS_VALID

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

    fun <T : Any> readOptionalList(
        json: JSONObject, key: String, creator: (ParseContext, JSONObject) -> T?, validator: ListValidator,
        logger: ParseLogger, env: ParseContext,
    ): List<T>? = JsonParser.readOptionalList(json, key, creator, validator, logger, env)

    fun <T : Any> readExpression(
        json: JSONObject, key: String, converter: (Any) -> Any?, logger: ParseLogger, typeHelper: TypeHelper<T>,
    ): Expression<T> = JsonParser.readRequiredExpression(json, key, converter, logger, typeHelper)

    fun <T : Any> readValidatedExpression(
        json: JSONObject, key: String, converter: (Any) -> Any?, validator: ValueValidator, logger: ParseLogger,
        typeHelper: TypeHelper<T>,
    ): Expression<T> = JsonParser.readRequiredValidatedExpression(json, key, converter, validator, logger, typeHelper)

    /** Reads the value as it is in the JSON, with no converter. */
    fun <T : Any> readUnconvertedExpression(
        json: JSONObject, key: String, validator: ValueValidator, logger: ParseLogger, typeHelper: TypeHelper<T>,
    ): Expression<T> = JsonParser.readRequiredRawExpression(json, key, validator, logger, typeHelper)

    fun <T : Any> readExpressionWithDefault(
        json: JSONObject, key: String, converter: (Any) -> Any?, logger: ParseLogger, defaultValue: Expression<T>,
        typeHelper: TypeHelper<T>,
    ): Expression<T>? = JsonParser.readExpressionOrDefault(json, key, converter, logger, defaultValue, typeHelper)

    fun <T : Any> readValidatedExpressionWithDefault(
        json: JSONObject, key: String, converter: (Any) -> Any?, validator: ValueValidator, logger: ParseLogger,
        defaultValue: Expression<T>, typeHelper: TypeHelper<T>,
    ): Expression<T>? = JsonParser.readValidatedExpressionOrDefault(json, key, converter, validator, logger, defaultValue, typeHelper)
}
