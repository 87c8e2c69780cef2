/*
 * Reads one field of a JSON object, choosing among about thirty read strategies by the integer
 * code stored in the instance. Each call receives a key, the JSONObject holding it and a
 * ParseContext, and makes exactly one JsonParser call picked by the code. The context supplies the
 * logger and, for nested objects and lists, is passed down whole so nested parsing sees the same
 * environment. Some branches replace a null result with a fixed default, others cast the raw
 * value, and others return the reader's result unchanged. The companion holds one instance per
 * named code; since the code is the only state, these instances are reused for every field read.
 */
package app.template.parse

import converters.ValueType
import jsonparsing.ReadMode
import kotlin.jvm.internal.Lambda
import org.json.JSONObject
import parsing.ParseContext
import readers.JsonParser

/**
 * Reads one template field from JSON. [type] selects the field and how it is parsed.
 */
class FieldResolver(@JvmField val type: Int) : Lambda<Any?>(3), (String, JSONObject, ParseContext) -> Any? {
    /**
     * The result is typed Any?, so callers cast to the type their code implies; for example, code
     * 17 yields a JSONObject or null.
     */
    override operator fun invoke(key: String, json: JSONObject, env: ParseContext): Any? {
        // Codes 0 to 28 have their own branches; any other value, including 29 and negatives,
        // reaches the final enum-template branch.
        return when (type) {
            // If the reader returns null, the elvis operator substitutes the same default that was
            // passed in, so the caller gets the default rather than null.
            0 -> {
                val logger = env.logger
                val defaultValue = ExpressionDefaults.DEFAULT_VALUE
                JsonParser.readExpressionOrDefault(json, key, ValueType.PLAIN, logger, defaultValue, ReadMode.PLAIN) ?: defaultValue
            }
            // Same as code 0 except for the default constant.
            1 -> {
                val logger = env.logger
                val defaultValue = ExpressionDefaults.ALTERNATE_DEFAULT_VALUE
                JsonParser.readExpressionOrDefault(json, key, ValueType.PLAIN, logger, defaultValue, ReadMode.PLAIN) ?: defaultValue
            }
            // Hands the whole context to the entity-template creator, and unlike codes 10, 15, 21,
            // 24 and 25 applies no fallback to the result.
            2 -> {
                env.logger
                JsonParser.readObject(json, key, EntityTemplate.CREATOR, env)
            }
            // Codes 3 to 6 share the ranged required read and differ only in validator; with no
            // default passed, handling of an absent or rejected value rests with JsonParser.
            3 -> JsonParser.readRequiredValidatedExpression(json, key, ValueType.RANGED, RangeValidators.PRIMARY_VALIDATOR, env.logger, ReadMode.RANGED)
            4 -> JsonParser.readRequiredValidatedExpression(json, key, ValueType.RANGED, RangeValidators.SECONDARY_VALIDATOR, env.logger, ReadMode.RANGED)
            5 -> JsonParser.readRequiredValidatedExpression(json, key, ValueType.RANGED, RangeValidators.TERTIARY_VALIDATOR, env.logger, ReadMode.RANGED)
            6 -> JsonParser.readRequiredValidatedExpression(json, key, ValueType.RANGED, RangeValidators.QUATERNARY_VALIDATOR, env.logger, ReadMode.RANGED)
            // Code 7 reads the expression in raw form, checked by the text validator, in TEXT
            // mode.
            7 -> JsonParser.readRequiredRawExpression(json, key, StringValidators.TEXT_VALIDATOR, env.logger, ReadMode.TEXT)
            8 -> {
                val validator = StringValidators.VALUE_VALIDATOR
                env.logger
                // A value that is not a String is a type mismatch.
                JsonParser.readRequiredValue(json, key, JsonParser.IDENTITY_CONVERTER, validator) as String?
            }
            // Codes 9 and 18 read the value with no check and cast it; a non-null value of another
            // JSON type makes the cast throw ClassCastException.
            9 -> JsonParser.readRequiredValue(json, key, JsonParser.IDENTITY_CONVERTER, JsonParser.ALWAYS_VALID) as String?
            10 -> JsonParser.readOptionalObject(json, key, ColorParser.CREATOR, env.logger, env) ?: DefaultValues.COLOR_DEFAULT
            // Codes 11 and 12 turn the raw value into a typed expression through a converter and
            // pass a type helper in place of a ReadMode.
            11 -> JsonParser.readRequiredExpression(json, key, ColorTypes.CONVERTER, env.logger, DefaultValues.COLOR_TYPE_HELPER)
            12 -> JsonParser.readRequiredExpression(json, key, GradientSource.CONVERTER, env.logger, DefaultValues.GRADIENT_SOURCE_TYPE_HELPER)
            // Bounded expression read with a validator; a null result is replaced by
            // EXPRESSION_DEFAULT, as in codes 0 and 1.
            13 -> {
                val validator = DefaultValues.EXPRESSION_VALIDATOR
                val logger = env.logger
                val defaultValue = DefaultValues.EXPRESSION_DEFAULT
                JsonParser.readValidatedExpressionOrDefault(json, key, ValueType.BOUNDED, validator, logger, defaultValue, ReadMode.BOUNDED) ?: defaultValue
            }
            // List codes 14, 19, 23, 27 and 28 each pair an item creator with a list validator and
            // pass the context on for parsing each item.
            14 -> JsonParser.readOptionalList(json, key, ListValidators.CREATOR, DefaultValues.LIST_VALIDATORS_VALIDATOR, env.logger, env)
            15 -> JsonParser.readOptionalObject(json, key, ValueTemplate.CREATOR, env.logger, env) ?: DefaultValues.VALUE_TEMPLATE_DEFAULT
            // Codes 16 and 26 are the same ranged required read with different validators.
            16 -> JsonParser.readRequiredValidatedExpression(json, key, ValueType.RANGED, DefaultValues.VALUE_VALIDATOR, env.logger, ReadMode.RANGED)
            17 -> {
                val logger = env.logger
                // A value that is not a JSONObject is a type mismatch: logged, and null is read.
                JsonParser.readOptionalValue(json, key, JsonParser.IDENTITY_CONVERTER, JsonParser.ALWAYS_VALID, logger) as JSONObject?
            }
            18 -> JsonParser.readRequiredValue(json, key, JsonParser.IDENTITY_CONVERTER, JsonParser.ALWAYS_VALID) as String?
            19 -> JsonParser.readOptionalList(json, key, ListConverters.CREATOR, DefaultValues.LIST_CONVERTERS_VALIDATOR, env.logger, env)
            // Gradient object read with no fallback, so the reader's null passes straight through.
            20 -> JsonParser.readOptionalObject(json, key, GradientParser.CREATOR, env.logger, env)
            21 -> JsonParser.readOptionalObject(json, key, ActionType.CREATOR, env.logger, env) ?: DefaultValues.ACTION_TYPE_DEFAULT
            // Optional string checked by STRING_VALIDATOR; the cast to String? lets an absent
            // value stay null.
            22 -> {
                val validator = DefaultValues.STRING_VALIDATOR
                val logger = env.logger
                JsonParser.readOptionalValue(json, key, JsonParser.IDENTITY_CONVERTER, validator, logger) as String?
            }
            23 -> JsonParser.readOptionalList(json, key, TimeDefaults.CREATOR, DefaultValues.TIME_DEFAULTS_VALIDATOR, env.logger, env)
            // Codes 24 and 25 use the same action-template creator and differ only in the default
            // used when the result is null.
            24 -> JsonParser.readOptionalObject(json, key, ActionTemplate.CREATOR, env.logger, env) ?: DefaultValues.ACTION_TEMPLATE_DEFAULT
            25 -> JsonParser.readOptionalObject(json, key, ActionTemplate.CREATOR, env.logger, env) ?: DefaultValues.ALTERNATE_ACTION_TEMPLATE_DEFAULT
            26 -> JsonParser.readRequiredValidatedExpression(json, key, ValueType.RANGED, DefaultValues.ALTERNATE_VALUE_VALIDATOR, env.logger, ReadMode.RANGED)
            27 -> JsonParser.readOptionalList(json, key, ColorListTypes.CREATOR, DefaultValues.COLOR_LIST_VALIDATOR, env.logger, env)
            28 -> JsonParser.readOptionalList(json, key, ListTypes.CREATOR, DefaultValues.LIST_TYPES_VALIDATOR, env.logger, env)
            else -> JsonParser.readOptionalObject(json, key, EnumTemplate.CREATOR, env.logger, env) ?: DefaultValues.ENUM_TEMPLATE_DEFAULT
        }
    }

    companion object {
        @JvmField val EXPRESSION_READER = FieldResolver(0)
        @JvmField val ALTERNATE_EXPRESSION_READER = FieldResolver(1)
        @JvmField val ENTITY_TEMPLATE_READER = FieldResolver(2)
        @JvmField val PRIMARY_RANGE_READER = FieldResolver(3)
        @JvmField val SECONDARY_RANGE_READER = FieldResolver(4)
        @JvmField val TERTIARY_RANGE_READER = FieldResolver(5)
        @JvmField val QUATERNARY_RANGE_READER = FieldResolver(6)
        @JvmField val TEXT_EXPRESSION_READER = FieldResolver(7)
        @JvmField val STRING_READER = FieldResolver(8)
        @JvmField val COLOR_READER = FieldResolver(10)
        @JvmField val COLOR_TYPE_READER = FieldResolver(11)
        @JvmField val GRADIENT_SOURCE_READER = FieldResolver(12)
        @JvmField val BOUNDED_EXPRESSION_READER = FieldResolver(13)
        @JvmField val LIST_VALIDATORS_READER = FieldResolver(14)
        @JvmField val VALUE_TEMPLATE_READER = FieldResolver(15)
        @JvmField val VALUE_READER = FieldResolver(16)
        @JvmField val JSON_OBJECT_READER = FieldResolver(17)
        @JvmField val RAW_STRING_READER = FieldResolver(18)
        @JvmField val LIST_CONVERTERS_READER = FieldResolver(19)
        @JvmField val GRADIENT_READER = FieldResolver(20)
        @JvmField val ACTION_TYPE_READER = FieldResolver(21)
        @JvmField val VALIDATED_STRING_READER = FieldResolver(22)
        @JvmField val TIME_DEFAULTS_READER = FieldResolver(23)
        @JvmField val ACTION_TEMPLATE_READER = FieldResolver(24)
        @JvmField val ALTERNATE_ACTION_TEMPLATE_READER = FieldResolver(25)
        @JvmField val ALTERNATE_VALUE_READER = FieldResolver(26)
        @JvmField val COLOR_LIST_READER = FieldResolver(27)
        @JvmField val LIST_TYPES_READER = FieldResolver(28)
        /**
         * Code 29 has no branch of its own and is served by the else branch, so any change to the
         * branches must keep it outside 0 to 28.
         */
        @JvmField val ENUM_TEMPLATE_READER = FieldResolver(29)
    }
}
