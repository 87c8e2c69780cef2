/*
 * Reads one template value from a JSONObject by integer kind: kind 0 reads a required raw String,
 * and kind 1 reads a mapped expression that falls back to ValueDefaults.defaultValue.
 */
package app.template.parse

import converters.ValueType
import environment.ParseContext
import org.json.JSONObject
import parsing.ReadMode
import readers.JsonParser

/**
 * Простой парсер значения Div-шаблона: строка или Expression<T>.
 */
internal class ValueParser(val kind: Int) : (String, JSONObject, ParseContext) -> Any? {

    /**
     * Every other kind, including 2, reads a required INTEGER expression checked by
     * ValueDefaults.requiredValidator.
     */
    override fun invoke(key: String, json: JSONObject, env: ParseContext): Any? = when (kind) {
        0    -> JsonParser.readRequiredValue(json, key, JsonParser.IDENTITY_CONVERTER, JsonParser.ALWAYS_VALID) as String
        1    -> JsonParser.readExpressionOrDefault(json, key, MappingFactory.converter,
            env.logger, ValueDefaults.defaultValue, ValueDefaults.validator)
            ?: ValueDefaults.defaultValue
        else -> JsonParser.readRequiredValidatedExpression(json, key, ValueType.toInteger,
            ValueDefaults.requiredValidator, env.logger, ReadMode.INTEGER)
    }

    /**
     * The shared instances use kinds 0 and 2, and kind 2 reaches the else branch.
     */
    companion object {
        val stringParser: ValueParser = ValueParser(0)
        val expressionParser: ValueParser = ValueParser(2)
    }
}
