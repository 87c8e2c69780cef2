package app.template.json

import environment.ParseContext
import environment.ParseLogger
import expressions.Expression
import org.json.JSONObject
import readers.JsonParser
import readers.TypeHelper
import validation.ListValidator
import validation.ValueValidator

/** The property reader's names for the template field reads of [JsonParser]. */
object JsonParsers {
    @JvmField
    val stringParser = JsonParser.IDENTITY_CONVERTER

    fun readStringValidated(
        json: JSONObject, key: String, converter: (Any) -> Any?, validator: ValueValidator, logger: ParseLogger,
    ): Any? = JsonParser.readOptionalValue(json, key, converter, validator, logger)

    fun <T : Any> readObject(
        json: JSONObject, key: String, creator: (ParseContext, JSONObject) -> T?, logger: ParseLogger, env: ParseContext,
    ): T? = JsonParser.readOptionalObject(json, key, creator, logger, env)

    fun <T : Any> readObjectWith(json: JSONObject, key: String, creator: (ParseContext, JSONObject) -> T?, env: ParseContext): T =
        JsonParser.readObject(json, key, creator, env)

    fun <T : Any> readListValidated(
        json: JSONObject, key: String, creator: (ParseContext, JSONObject) -> T?, validator: ListValidator,
        logger: ParseLogger, env: ParseContext,
    ): List<T>? = JsonParser.readOptionalList(json, key, creator, validator, logger, env)

    fun readListNoValidator(
        json: JSONObject, key: String, converter: (Any) -> Any?, validator: ListValidator, logger: ParseLogger,
    ): List<Any>? = JsonParser.readOptionalList(json, key, converter, validator, logger)

    fun <T : Any> readWithFallback(
        json: JSONObject, key: String, converter: (Any) -> Any?, logger: ParseLogger, typeHelper: TypeHelper<T>,
    ): Expression<T>? = JsonParser.readOptionalExpression(json, key, converter, logger, typeHelper)

    fun <T : Any> readExpressionRequired(
        json: JSONObject, key: String, converter: (Any) -> Any?, logger: ParseLogger, typeHelper: TypeHelper<T>,
    ): Expression<T> = JsonParser.readRequiredExpression(json, key, converter, logger, typeHelper)

    fun <T : Any> readExpression(
        json: JSONObject, key: String, converter: (Any) -> Any?, validator: ValueValidator, logger: ParseLogger,
        typeHelper: TypeHelper<T>,
    ): Expression<T> = JsonParser.readRequiredValidatedExpression(json, key, converter, validator, logger, typeHelper)

    fun <T : Any> readValueOrDefault(
        json: JSONObject, key: String, converter: (Any) -> Any?, logger: ParseLogger, defaultValue: Expression<T>,
        typeHelper: TypeHelper<T>,
    ): Expression<T>? = JsonParser.readExpressionOrDefault(json, key, converter, logger, defaultValue, typeHelper)

    fun <T : Any> readExpressionWithValidator(
        json: JSONObject, key: String, converter: (Any) -> Any?, validator: ValueValidator, logger: ParseLogger,
        defaultValue: Expression<T>, typeHelper: TypeHelper<T>,
    ): Expression<T>? = JsonParser.readValidatedExpressionOrDefault(json, key, converter, validator, logger, defaultValue, typeHelper)
}
