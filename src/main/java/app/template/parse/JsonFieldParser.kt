/*
 * Turns one keyed entry of a JSONObject into a typed template value, with an integer kind fixed at
 * construction choosing how it is read. invoke is the entry point. It reads a few kinds inline
 * through JsonParsers.readOptional and forwards the rest to parseExpression, parseNested,
 * parseObjectOrDefault, parseString or parseList. Each of those switches on the same kind again to
 * pick the converter, validator and default. The ParseContext supplies the logger for most reads
 * and is passed on to the creator-based reads. Instances hold no state besides kind, and the
 * companion exposes prebuilt ones.
 */
package app.template.parse

import converters.Converters
import org.json.JSONObject
import readers.TypeHelpers

/**
 * Reads a single template field from JSON; [kind] selects which field is read
 * and which converter, validator and default are used for it.
 */
class JsonFieldParser(
    val kind: Int,
) : ParseFunction<Any?> {
    /**
     * Routing happens in two steps, so a kind sent to a helper must also match a branch there, or
     * that helper's else branch runs instead. For example, kind 29 or any unlisted number reaches
     * parseExpression's else branch and is read as a double with DEFAULT_FALLBACK_EXPRESSION.
     */
    override fun invoke(
        key: String,
        json: JSONObject,
        env: ParseContext,
    ): Any? {
        // Kinds 0, 6, 10, 15 and 18 are read here by readOptional with a factory creator and env.
        // Only 10 and 15 replace a null result with a default.
        return when (kind) {
            0 ->
                JsonParsers.readOptional(
                    json,
                    key,
                    AnimationValue.TypedParserFactory.creator(),
                    env.logger(),
                    env,
                )
            // Kinds 1 and 2 give the same result, because parseNested reads NestedValue
            // identically in both of its branches.
            1 -> parseNested(key, json, env)
            2 -> parseNested(key, json, env)
            // Kind 3 goes through readList with a converter, while kinds 5, 14 and 17 go through
            // readListOf with a creator and env.
            3 -> parseList(key, json, env)
            // Kinds 4 and 9 both take parseString's raw-read path, which has no validator and no
            // logger.
            4 -> parseString(key, json, env)
            5 -> parseList(key, json, env)
            6 ->
                JsonParsers.readOptional(
                    json,
                    key,
                    ImageValue.ImageParserFactory.creator(),
                    env.logger(),
                    env,
                )
            7 -> parseExpression(key, json, env)
            // Kinds 8 and 23 differ only in the default substituted when the action is absent.
            8 -> parseObjectOrDefault(key, json, env)
            9 -> parseString(key, json, env)
            // Colour is read in two ways: kind 7 goes to parseExpression as a validated
            // expression, while kind 10 is read here as a ColorParser object with DEFAULT_COLOR as
            // its fallback.
            10 ->
                JsonParsers.readOptional(
                    json,
                    key,
                    ColorParser.ColorParserFactory.creator(),
                    env.logger(),
                    env,
                ) ?: TemplateDefaults.DEFAULT_COLOR
            11 -> parseExpression(key, json, env)
            12 -> parseExpression(key, json, env)
            13 -> parseExpression(key, json, env)
            14 -> parseList(key, json, env)
            15 ->
                JsonParsers.readOptional(
                    json,
                    key,
                    ShapeParser.ShapeParserFactory.creator(),
                    env.logger(),
                    env,
                ) ?: TemplateDefaults.DEFAULT_SHAPE
            16 -> parseExpression(key, json, env)
            17 -> parseList(key, json, env)
            18 ->
                JsonParsers.readOptional(
                    json,
                    key,
                    GradientParser.GradientParserFactory.creator(),
                    env.logger(),
                    env,
                )
            19 -> parseExpression(key, json, env)
            20 -> parseExpression(key, json, env)
            21 -> parseExpression(key, json, env)
            22 -> parseExpression(key, json, env)
            23 -> parseObjectOrDefault(key, json, env)
            24 -> parseExpression(key, json, env)
            25 -> parseExpression(key, json, env)
            26 -> parseExpression(key, json, env)
            // Kind 27 lands in parseString's else branch, the only string path that applies a
            // validator and logs.
            27 -> parseString(key, json, env)
            28 -> parseExpression(key, json, env)
            else -> parseExpression(key, json, env)
        }
    }

    /**
     * Only meaningful for kinds routed here by invoke. Any other kind reads a double with the
     * fallback expression.
     */
    fun parseExpression(
        key: String,
        json: JSONObject,
        env: ParseContext,
    ): Expression<*>? {
        // Branches differ in how a missing or rejected value ends up. Most pass a default into the
        // read and repeat it after an elvis. Kinds 11, 12, 16, 24 and 26 have no elvis and return
        // whatever their JsonParsers call yields.
        return when (kind) {
            // DEFAULT_EXPRESSION is passed both into the read and as the elvis fallback, so a null
            // from readWithDefault still yields it.
            7 ->
                JsonParsers.readWithDefault(
                    json,
                    key,
                    ColorParsers.converter(),
                    env.logger(),
                    JsonDefaults.DEFAULT_EXPRESSION,
                    JsonDefaults.COLOR_VALIDATOR,
                ) ?: JsonDefaults.DEFAULT_EXPRESSION
            11 -> {
                JsonParsers.readOrDefault(
                    json,
                    key,
                    NumberFactory.converter(),
                    env.logger(),
                    TemplateDefaults.DEFAULT_NUMBER,
                )
            }
            12 -> {
                JsonParsers.readOrDefault(
                    json,
                    key,
                    DoubleFactory.converter(),
                    env.logger(),
                    TemplateDefaults.DEFAULT_DOUBLE,
                )
            }
            // Kind 13 converts a number to a double and checks it with NUMBER_VALIDATOR. If the
            // call returns null, DEFAULT_SHAPE_EXPRESSION is returned.
            13 ->
                JsonParsers.readValidated(
                    json,
                    key,
                    Converters.NUMBER_TO_DOUBLE,
                    TemplateDefaults.NUMBER_VALIDATOR,
                    env.logger(),
                    TemplateDefaults.DEFAULT_SHAPE_EXPRESSION,
                    TypeHelpers.TYPE_HELPER_DOUBLE,
                ) ?: TemplateDefaults.DEFAULT_SHAPE_EXPRESSION
            // Kind 16 reads an integer with DEFAULT_VALUE_TYPE in its default position and no
            // fallback after the call.
            16 ->
                JsonParsers.readWithMode(
                    json,
                    key,
                    Converters.NUMBER_TO_INT,
                    TemplateDefaults.DEFAULT_VALUE_TYPE,
                    env.logger(),
                    TypeHelpers.TYPE_HELPER_INT,
                )
            19 ->
                JsonParsers.readWithDefault(
                    json,
                    key,
                    TransformerFactory.converter(),
                    env.logger(),
                    TemplateDefaults.DEFAULT_DRAWABLE_EXPRESSION,
                    TemplateDefaults.DEFAULT_DRAWABLE_CALLBACK,
                ) ?: TemplateDefaults.DEFAULT_DRAWABLE_EXPRESSION
            // Kind 20 has the same shape as kind 13 but reads an integer. DEFAULT_CONVERTER fills
            // the argument slot that NUMBER_VALIDATOR fills there.
            20 ->
                JsonParsers.readValidated(
                    json,
                    key,
                    Converters.NUMBER_TO_INT,
                    TemplateDefaults.DEFAULT_CONVERTER,
                    env.logger(),
                    TemplateDefaults.DEFAULT_CONVERTER_EXPRESSION,
                    TypeHelpers.TYPE_HELPER_INT,
                ) ?: TemplateDefaults.DEFAULT_CONVERTER_EXPRESSION
            21 ->
                JsonParsers.readWithDefault(
                    json,
                    key,
                    MappingFactory.converter(),
                    env.logger(),
                    TemplateDefaults.DEFAULT_PRESET_EXPRESSION,
                    TemplateDefaults.DEFAULT_PRESET_CALLBACK,
                ) ?: TemplateDefaults.DEFAULT_PRESET_EXPRESSION
            22 ->
                JsonParsers.readWithDefault(
                    json,
                    key,
                    MapperFactory.converter(),
                    env.logger(),
                    TemplateDefaults.DEFAULT_MAPPER_EXPRESSION,
                    TemplateDefaults.DEFAULT_MAPPER,
                ) ?: TemplateDefaults.DEFAULT_MAPPER_EXPRESSION
            // Kinds 24 and 25 both read an integer; only 25 substitutes DEFAULT_SIZE_VALUE
            // when the read returns null.
            24 ->
                JsonParsers.readOrDefault(
                    json,
                    key,
                    Converters.NUMBER_TO_INT,
                    env.logger(),
                    TypeHelpers.TYPE_HELPER_INT,
                )
            // For example, a SIZE_VALUE_READER whose read gives null returns DEFAULT_SIZE_VALUE,
            // whereas VALUE_READER in the same case returns the null itself.
            25 -> {
                JsonParsers.readWithDefault(
                    json,
                    key,
                    Converters.NUMBER_TO_INT,
                    env.logger(),
                    TemplateDefaults.DEFAULT_SIZE_VALUE,
                    TypeHelpers.TYPE_HELPER_INT,
                ) ?: TemplateDefaults.DEFAULT_SIZE_VALUE
            }
            // Kind 26 calls readPlainMode, which receives no converter, only DEFAULT_SIZE, the
            // logger and the integer type helper.
            26 ->
                JsonParsers.readPlainMode(
                    json,
                    key,
                    TemplateDefaults.DEFAULT_SIZE,
                    env.logger(),
                    TypeHelpers.TYPE_HELPER_INT,
                )
            // Kind 28 pairs SizeFactory's converter with SIZE_TYPE_HELPER rather than a
            // TypeHelpers constant.
            28 ->
                JsonParsers.readWithDefault(
                    json,
                    key,
                    SizeFactory.converter(),
                    env.logger(),
                    TemplateDefaults.DEFAULT_SIZE_EXPRESSION,
                    TemplateDefaults.SIZE_TYPE_HELPER,
                ) ?: TemplateDefaults.DEFAULT_SIZE_EXPRESSION
            else -> {
                // Reached by kind 29, by any number outside 0..29 through invoke's else branch,
                // and by any instance that calls this public method with a kind not listed above.
                JsonParsers.readWithDefault(
                    json,
                    key,
                    Converters.NUMBER_TO_DOUBLE,
                    env.logger(),
                    TemplateDefaults.DEFAULT_FALLBACK_EXPRESSION,
                    TypeHelpers.TYPE_HELPER_DOUBLE,
                ) ?: TemplateDefaults.DEFAULT_FALLBACK_EXPRESSION
            }
        }
    }

    /**
     * Both branches are identical, so kind does not affect the result. The nullable return carries
     * through whatever readOptional gives for a missing or unreadable entry.
     */
    fun parseNested(
        key: String,
        json: JSONObject,
        env: ParseContext,
    ): NestedValue? {
        return when (kind) {
            1 ->
                JsonParsers.readOptional(
                    json,
                    key,
                    NestedValue.creator(),
                    env.logger(),
                    env,
                )
            else ->
                JsonParsers.readOptional(
                    json,
                    key,
                    NestedValue.creator(),
                    env.logger(),
                    env,
                )
        }
    }

    /**
     * Every branch ends in an elvis, so the result is never null. Kind 8 falls back to
     * JsonDefaults.DEFAULT_ACTION, and every other kind falls back to
     * TemplateDefaults.DEFAULT_ACTION_VALUE.
     */
    fun parseObjectOrDefault(
        key: String,
        json: JSONObject,
        env: ParseContext,
    ): ActionValue {
        return when (kind) {
            8 ->
                JsonParsers.readOptional(
                    json,
                    key,
                    ActionValue.creator(),
                    env.logger(),
                    env,
                ) ?: JsonDefaults.DEFAULT_ACTION
            else ->
                JsonParsers.readOptional(
                    json,
                    key,
                    ActionValue.creator(),
                    env.logger(),
                    env,
                ) ?: TemplateDefaults.DEFAULT_ACTION_VALUE
        }
    }

    /**
     * The two readRaw branches use the same string converter and fallback. Only the else branch
     * validates with DEFAULT_STRING_VALIDATOR and can report through env's logger.
     */
    fun parseString(
        key: String,
        json: JSONObject,
        env: ParseContext,
    ): String? {
        return when (kind) {
            // readRaw is given neither the logger nor env, so nothing on this path is reported
            // through the context.
            4 ->
                JsonParsers.readRaw(
                    json,
                    key,
                    JsonParsers.stringConverter,
                    JsonParsers.stringFallback,
                )
            9 ->
                JsonParsers.readRaw(
                    json,
                    key,
                    JsonParsers.stringConverter,
                    JsonParsers.stringFallback,
                )
            else ->
                JsonParsers.readStringOrDefault(
                    json,
                    key,
                    JsonParsers.stringConverter,
                    TemplateDefaults.DEFAULT_STRING_VALIDATOR,
                    env.logger(),
                )
        }
    }

    /**
     * Each branch pairs a reader with its own list validator or default. Only kinds 5, 14 and the
     * else branch hand env on to the item creators.
     */
    fun parseList(
        key: String,
        json: JSONObject,
        env: ParseContext,
    ): List<*>? {
        return when (kind) {
            // Kind 3 is the only list read through a converter instead of a creator, and it does
            // not pass env.
            3 ->
                JsonParsers.readList(
                    json,
                    key,
                    ListFactory.converter(),
                    JsonDefaults.STRING_LIST_VALIDATOR,
                    env.logger(),
                )
            // Kind 5 builds each element with the same ImageParserFactory creator that kind 6 uses
            // for a single image, then checks the list with IMAGE_VALIDATOR.
            5 ->
                JsonParsers.readListOf(
                    json,
                    key,
                    ImageValue.ImageParserFactory.creator(),
                    JsonDefaults.IMAGE_VALIDATOR,
                    env.logger(),
                    env,
                )
            // Kind 14 builds items with ListItemFactory and supplies DEFAULT_EXPRESSION_LIST where
            // the other branches supply a validator.
            14 ->
                JsonParsers.readListOf(
                    json,
                    key,
                    ListItemFactory.creator(),
                    TemplateDefaults.DEFAULT_EXPRESSION_LIST,
                    env.logger(),
                    env,
                )
            else ->
                JsonParsers.readListOf(
                    json,
                    key,
                    StringListFactory.creator(),
                    TemplateDefaults.DEFAULT_LIST,
                    env.logger(),
                    env,
                )
        }
    }

    /**
     * No instance here uses kind 4 or 9, so reaching the readRaw path needs JsonFieldParser(4) or
     * JsonFieldParser(9) built directly.
     */
    companion object {
        @JvmField val ANIMATION_READER = JsonFieldParser(0)
        @JvmField val NESTED_READER = JsonFieldParser(1)
        @JvmField val ALTERNATE_NESTED_READER = JsonFieldParser(2)
        @JvmField val STRING_LIST_READER = JsonFieldParser(3)
        @JvmField val IMAGE_LIST_READER = JsonFieldParser(5)
        @JvmField val IMAGE_READER = JsonFieldParser(6)
        @JvmField val COLOR_READER = JsonFieldParser(7)
        @JvmField val ACTION_READER = JsonFieldParser(8)
        @JvmField val COLOR_VALUE_READER = JsonFieldParser(10)
        @JvmField val NUMBER_READER = JsonFieldParser(11)
        @JvmField val DOUBLE_READER = JsonFieldParser(12)
        @JvmField val SHAPE_EXPRESSION_READER = JsonFieldParser(13)
        @JvmField val EXPRESSION_LIST_READER = JsonFieldParser(14)
        @JvmField val SHAPE_READER = JsonFieldParser(15)
        @JvmField val VALUE_TYPE_READER = JsonFieldParser(16)
        /**
         * LIST_READER uses kind 17, which reaches parseList's else branch and reads with
         * StringListFactory and DEFAULT_LIST.
         */
        @JvmField val LIST_READER = JsonFieldParser(17)
        @JvmField val GRADIENT_READER = JsonFieldParser(18)
        @JvmField val DRAWABLE_READER = JsonFieldParser(19)
        @JvmField val CONVERTER_READER = JsonFieldParser(20)
        @JvmField val PRESET_READER = JsonFieldParser(21)
        @JvmField val MAPPER_READER = JsonFieldParser(22)
        @JvmField val ACTION_VALUE_READER = JsonFieldParser(23)
        @JvmField val VALUE_READER = JsonFieldParser(24)
        @JvmField val SIZE_VALUE_READER = JsonFieldParser(25)
        @JvmField val SIZE_READER = JsonFieldParser(26)
        /**
         * STRING_READER's kind 27 routes to the validated, logged string read, not the raw one.
         */
        @JvmField val STRING_READER = JsonFieldParser(27)
        @JvmField val SIZE_EXPRESSION_READER = JsonFieldParser(28)
        /**
         * Kind 29 is named by no branch, so this reader always reads a double and falls back to
         * DEFAULT_FALLBACK_EXPRESSION.
         */
        @JvmField val FALLBACK_READER = JsonFieldParser(29)
    }
}
