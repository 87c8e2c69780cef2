package app.template.parse

import converters.ValueType
import environment.ParseContext
import org.json.JSONObject
import parsing.JsonParsers
import parsing.ReadMode

/**
 * Простой парсер значения Div-шаблона: строка или Expression<T>.
 */
internal class ValueParser(val kind: Int) : (String, JSONObject, ParseContext) -> Any? {

    /**
     * Kind 0 reads a required string. Kind 1 replaces a missing value with its default, so it
     * never returns null. Every other kind reads a required validated integer expression.
     */
    override fun invoke(key: String, json: JSONObject, env: ParseContext): Any? = when (kind) {
        0    -> JsonParsers.readValue(json, key, JsonParsers.defaultConverter, JsonParsers.defaultValidator) as String
        1    -> JsonParsers.readOptionalValidatedExpression(json, key, MappingFactory.converter,
            env.logger, ValueDefaults.defaultValue, ValueDefaults.validator)
            ?: ValueDefaults.defaultValue
        else -> JsonParsers.readValidatedExpression(json, key, ValueType.toInteger,
            ValueDefaults.requiredValidator, env.logger, ReadMode.INTEGER)
    }

    companion object {
        val stringParser: ValueParser = ValueParser(1)
        val expressionParser: ValueParser = ValueParser(2)
    }
}
