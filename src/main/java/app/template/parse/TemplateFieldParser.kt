/*
 * Reads one named field out of a template JSONObject, with the numeric mode given at construction
 * deciding which reader, converter, validator and fallback apply. invoke is the entry point: it
 * casts its three untyped arguments and either reads the field itself or hands off to
 * parseExpression, parseString or parseObject, each of which switches on the same mode again. The
 * reader calls go through JsonParser, and most of them report through the ParseContext's logger.
 * Instances hold nothing but the immutable mode, so the companion keeps one shared instance per
 * mode.
 */
package app.template.parse

import converters.Converters
import environment.ParseContext
import expressions.Expression
import functions.ParseFunction
import kotlin.jvm.internal.Lambda
import org.json.JSONObject
import parsing.ReadMode
import readers.JsonParser
import readers.TypeHelpers
import types.ValueType

/**
 * Reads individual fields from template JSON.
 *
 * The [mode] field selects the field reader via a `when` branch.
 */
class TemplateFieldParser(val mode: Int) : Lambda<Any?>(3), ParseFunction {

    /**
     * The arguments arrive untyped and are cast to String, JSONObject and ParseContext, so passing
     * any other type throws ClassCastException before anything is read. The arity of 3 given to
     * Lambda matches these three parameters.
     */
    override fun invoke(key: Any, json: Any, env: Any): Any? {
        // Modes that share a reader shape are grouped here, and the helper methods repeat the when
        // on mode to pick the exact validator or fallback, so a new mode must be handled in both
        // places to get its own rules.
        return when (mode) {
            0 -> {
                // Mode 0 is the only list branch that uses readList rather than readOptionalList
                // and passes no fallback, and its result is cast to a non-null List.
                JsonParser.readList(
                    json as JSONObject, key as String,
                    DivTemplates.Default.create(),
                    FieldValidators.LIST,
                    (env as ParseContext).logger, env,
                ) as List<*>
            }
            // For example, mode 15 lands here, and parseExpression then reads it with
            // NUMBER_TO_INT and IntValidators.MODE_15_VALIDATOR.
            1, 4, 5, 6, 8, 9, 15, 16, 17, 18, 19, 21, 22, 23, 26, 27, 28 -> {
                parseExpression(key as String, json as JSONObject, env as ParseContext)
            }
            // Mode 2 is checked against FieldValidators.STRING, while modes 3 and 7 fall into
            // parseString's else branch and accept any value.
            2, 3, 7 -> parseString(key as String, json as JSONObject, env as ParseContext)
            // The optional list branches cast to List<*>?, so an absent field can come back as
            // null; modes 10, 13, 14 and 24 differ only in the item factory and the value passed
            // in the fourth position.
            10 -> JsonParser.readOptionalList(
                json as JSONObject, key as String,
                ListValidators.ListItemFactory.create(),
                FallbackValues.MODE_10_FALLBACK,
                (env as ParseContext).logger, env,
            ) as List<*>?
            11, 25 -> parseObject(key as String, json as JSONObject, env as ParseContext)
            // Mode 12 returns null when the object is absent, unlike mode 20, whose elvis after
            // the cast substitutes Defaults.MODE_20_DEFAULT.
            12 -> JsonParser.readOptionalObject(
                json as JSONObject, key as String,
                Shape.Factory.create(),
                (env as ParseContext).logger, env,
            ) as Shape?
            13 -> JsonParser.readOptionalList(
                json as JSONObject, key as String,
                ColorListTypes.Default.create(),
                FallbackValues.MODE_13_FALLBACK,
                (env as ParseContext).logger, env,
            ) as List<*>?
            14 -> JsonParser.readOptionalList(
                json as JSONObject, key as String,
                ColorListTypes.Default.create(),
                FallbackValues.MODE_14_FALLBACK,
                (env as ParseContext).logger, env,
            ) as List<*>?
            20 -> JsonParser.readOptionalObject(
                json as JSONObject, key as String,
                ColorParser.ColorParserFactory.create(),
                (env as ParseContext).logger, env,
            ) as ColorParser? ?: Defaults.MODE_20_DEFAULT
            24 -> JsonParser.readOptionalList(
                json as JSONObject, key as String,
                ListValidators.ListItemFactory.create(),
                Defaults.MODE_24_VALIDATOR,
                (env as ParseContext).logger, env,
            ) as List<*>?
            else -> parseExpression(key as String, json as JSONObject, env as ParseContext)
        }
    }

    /**
     * Mode 29 is not listed in invoke, so it reaches this method through invoke's else branch and
     * is read by the else branch here. Which branches end in an elvis decides whether an absent
     * value becomes null or a default.
     */
    fun parseExpression(key: String, json: JSONObject, env: ParseContext): Expression<*>? {
        return when (mode) {
            1 -> JsonParser.readOptionalRawExpression(json, key, FieldValidators.EXPRESSION, env.logger, TypeHelpers.TYPE_HELPER_STRING)
            4 -> JsonParser.readOptionalRawExpression(json, key, ExpressionValidators.MODE_4_VALIDATOR, env.logger, TypeHelpers.TYPE_HELPER_STRING)
            // DEFAULT_EXPRESSION is both passed to the reader and substituted by the elvis if the
            // reader still returns null.
            5 -> JsonParser.readValidatedExpressionOrDefault(
                json, key, Converters.NUMBER_TO_INT, ExpressionValidators.MIXED_RULE,
                env.logger, ExpressionValidators.DEFAULT_EXPRESSION, ReadMode.OPTIONAL,
            ) ?: ExpressionValidators.DEFAULT_EXPRESSION
            // Modes 6 and 15 to 19 all read an optional integer expression through NUMBER_TO_INT
            // and differ only in their validator; these branches have no fallback, so an absent
            // field gives null.
            6 -> JsonParser.readOptionalValidatedExpression(json, key, Converters.NUMBER_TO_INT, ExpressionValidators.MODE_6_VALIDATOR, env.logger, ReadMode.OPTIONAL)
            8 -> JsonParser.readExpressionOrDefault(
                json, key, PresetSource.MappingFactory.create(),
                env.logger, DefaultExpressions.DEFAULT_EXPRESSION,
                DefaultExpressions.MODE_8_VALIDATOR,
            ) ?: DefaultExpressions.DEFAULT_EXPRESSION
            // Modes 9, 26, 27 and the else branch all read with ValueType.ANY and
            // ReadMode.REQUIRED and differ only in their validator.
            9 -> JsonParser.readRequiredValidatedExpression<Any>(
                json, key, ValueType.ANY, DefaultExpressions.MODE_9_VALIDATOR,
                env.logger, ReadMode.REQUIRED,
            )
            26 -> JsonParser.readRequiredValidatedExpression<Any>(
                json, key, ValueType.ANY, Defaults.MODE_26_VALIDATOR,
                env.logger, ReadMode.REQUIRED,
            )
            27 -> JsonParser.readRequiredValidatedExpression<Any>(
                json, key, ValueType.ANY, Defaults.MODE_27_VALIDATOR,
                env.logger, ReadMode.REQUIRED,
            )
            15 -> JsonParser.readOptionalValidatedExpression(json, key, Converters.NUMBER_TO_INT, IntValidators.MODE_15_VALIDATOR, env.logger, ReadMode.OPTIONAL)
            16 -> JsonParser.readOptionalValidatedExpression(json, key, Converters.NUMBER_TO_INT, IntValidators.MODE_16_VALIDATOR, env.logger, ReadMode.OPTIONAL)
            17 -> JsonParser.readOptionalValidatedExpression(json, key, Converters.NUMBER_TO_INT, IntValidators.MODE_17_VALIDATOR, env.logger, ReadMode.OPTIONAL)
            18 -> JsonParser.readOptionalValidatedExpression(json, key, Converters.NUMBER_TO_INT, IntValidators.MODE_18_VALIDATOR, env.logger, ReadMode.OPTIONAL)
            19 -> JsonParser.readOptionalValidatedExpression(json, key, Converters.NUMBER_TO_INT, IntValidators.MODE_19_VALIDATOR, env.logger, ReadMode.OPTIONAL)
            // Modes 21 and 22 pass a default to the reader but have no elvis, so any null the
            // reader returns is passed on unchanged.
            21 -> JsonParser.readOptionalExpression(
                json, key, ColorTypes.NumberFactory.create(),
                env.logger, Defaults.MODE_21_DEFAULT,
            )
            22 -> JsonParser.readOptionalExpression(
                json, key, GradientSource.DoubleFactory.create(),
                env.logger, Defaults.MODE_22_DEFAULT,
            )
            // Mode 23 is the only branch read with ReadMode.LENIENT; its default goes to the
            // reader and also replaces a null result.
            23 -> JsonParser.readValidatedExpressionOrDefault(
                json, key, ValueType.NUMBER, Defaults.MODE_23_VALIDATOR,
                env.logger, Defaults.MODE_23_DEFAULT, ReadMode.LENIENT,
            ) ?: Defaults.MODE_23_DEFAULT
            // Like mode 8, this branch builds its source from a factory, hands the default to the
            // reader and applies the same default through the elvis.
            28 -> JsonParser.readExpressionOrDefault(
                json, key, MapperSources.Default.create(),
                env.logger, Defaults.MODE_28_DEFAULT, Defaults.MODE_28_VALIDATOR,
            ) ?: Defaults.MODE_28_DEFAULT
            // Mode 29 and any mode not listed above.
            else -> JsonParser.readRequiredValidatedExpression<Any>(
                json, key, ValueType.ANY, Defaults.MODE_29_VALIDATOR,
                env.logger, ReadMode.REQUIRED,
            )
        }
    }

    /**
     * Only modes 11 and 25 reach this method from invoke. Both read the same optional object and
     * differ only in the fallback used when it is absent, so the else branch serves mode 25.
     */
    fun parseObject(key: String, json: JSONObject, env: ParseContext): NestedValue? {
        return when (mode) {
            11 -> JsonParser.readOptionalObject(
                json, key, NestedValue.ShapeParserFactory.create(),
                env.logger, env,
            ) as NestedValue? ?: FallbackValues.MODE_11_FALLBACK
            else -> JsonParser.readOptionalObject(
                json, key, NestedValue.ShapeParserFactory.create(),
                env.logger, env,
            ) as NestedValue? ?: Defaults.MODE_25_DEFAULT
        }
    }

    fun parseString(key: String, json: JSONObject, env: ParseContext): String {
        return when (mode) {
            2 -> {
                // The logger is fetched but not passed on for this field.
                env.logger
                // The result is cast to a non-null String, so a null or non-string value throws at
                // the cast instead of being returned.
                JsonParser.readRequiredValue(json, key, JsonParser.IDENTITY_CONVERTER, FieldValidators.STRING) as String
            }
            else -> JsonParser.readRequiredValue(json, key, JsonParser.IDENTITY_CONVERTER, JsonParser.ALWAYS_VALID) as String
        }
    }

    /**
     * Each instance's only state is its mode, so these preconstructed objects can be shared by
     * every caller that needs that field reader.
     */
    companion object {
        val MODE_0 = TemplateFieldParser(0)
        val MODE_1 = TemplateFieldParser(1)
        val MODE_2 = TemplateFieldParser(2)
        val MODE_4 = TemplateFieldParser(4)
        val MODE_5 = TemplateFieldParser(5)
        val MODE_6 = TemplateFieldParser(6)
        val MODE_8 = TemplateFieldParser(8)
        val MODE_9 = TemplateFieldParser(9)
        val MODE_10 = TemplateFieldParser(10)
        val MODE_11 = TemplateFieldParser(11)
        val MODE_12 = TemplateFieldParser(12)
        val MODE_13 = TemplateFieldParser(13)
        val MODE_14 = TemplateFieldParser(14)
        val MODE_15 = TemplateFieldParser(15)
        val MODE_16 = TemplateFieldParser(16)
        val MODE_17 = TemplateFieldParser(17)
        val MODE_18 = TemplateFieldParser(18)
        val MODE_19 = TemplateFieldParser(19)
        val MODE_20 = TemplateFieldParser(20)
        val MODE_21 = TemplateFieldParser(21)
        val MODE_22 = TemplateFieldParser(22)
        val MODE_23 = TemplateFieldParser(23)
        val MODE_24 = TemplateFieldParser(24)
        val MODE_25 = TemplateFieldParser(25)
        val MODE_26 = TemplateFieldParser(26)
        val MODE_27 = TemplateFieldParser(27)
        val MODE_28 = TemplateFieldParser(28)
        val MODE_29 = TemplateFieldParser(29)
    }
}
