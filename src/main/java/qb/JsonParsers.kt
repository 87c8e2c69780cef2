package qb

import environment.ParseContext
import environment.ParseLogger
import expressions.Expression
import org.json.JSONObject
import readers.JsonParser
import readers.TypeHelper
import validation.ListValidator
import validation.ValueValidator

/** The layout readers' names for the template field reads of [JsonParser]. */
object JsonParsers {
    @JvmField
    val ALWAYS_VALID = JsonParser.ALWAYS_VALID

    @JvmField
    val IDENTITY = JsonParser.IDENTITY_CONVERTER

    fun readRequired(json: JSONObject, key: String, converter: (Any) -> Any?, validator: ValueValidator): Any =
        JsonParser.readRequiredValue(json, key, converter, validator)

    fun readOptional(json: JSONObject, key: String, converter: (Any) -> Any?, validator: ValueValidator, logger: ParseLogger): Any? =
        JsonParser.readOptionalValue(json, key, converter, validator, logger)

    fun <T : Any> readOptionalObject(
        json: JSONObject, key: String, creator: (ParseContext, JSONObject) -> T?, logger: ParseLogger, env: ParseContext,
    ): T? = JsonParser.readOptionalObject(json, key, creator, logger, env)

    fun <T : Any> readOptionalList(
        json: JSONObject, key: String, creator: (ParseContext, JSONObject) -> T?, validator: ListValidator,
        logger: ParseLogger, env: ParseContext,
    ): List<T>? = JsonParser.readOptionalList(json, key, creator, validator, logger, env)

    fun <T : Any> readOptionalExpression(
        json: JSONObject, key: String, converter: (Any) -> Any?, logger: ParseLogger, typeHelper: TypeHelper<T>,
    ): Expression<T>? = JsonParser.readOptionalExpression(json, key, converter, logger, typeHelper)

    fun <T : Any> readRequiredExpression(
        json: JSONObject, key: String, converter: (Any) -> Any?, logger: ParseLogger, typeHelper: TypeHelper<T>,
    ): Expression<T> = JsonParser.readRequiredExpression(json, key, converter, logger, typeHelper)

    fun <T : Any> readDefaultedExpression(
        json: JSONObject, key: String, converter: (Any) -> Any?, logger: ParseLogger, defaultValue: Expression<T>,
        typeHelper: TypeHelper<T>,
    ): Expression<T>? = JsonParser.readExpressionOrDefault(json, key, converter, logger, defaultValue, typeHelper)

    fun <T : Any> readValidatedExpression(
        json: JSONObject, key: String, converter: (Any) -> Any?, validator: ValueValidator, logger: ParseLogger,
        defaultValue: Expression<T>, typeHelper: TypeHelper<T>,
    ): Expression<T>? = JsonParser.readValidatedExpressionOrDefault(json, key, converter, validator, logger, defaultValue, typeHelper)

    fun <T : Any> readOptionalRawExpression(
        json: JSONObject, key: String, validator: ValueValidator, logger: ParseLogger, typeHelper: TypeHelper<T>,
    ): Expression<T>? = JsonParser.readOptionalRawExpression(json, key, validator, logger, typeHelper)

    fun <T : Any> readRequiredRawExpression(
        json: JSONObject, key: String, validator: ValueValidator, logger: ParseLogger, typeHelper: TypeHelper<T>,
    ): Expression<T> = JsonParser.readRequiredRawExpression(json, key, validator, logger, typeHelper)
}
