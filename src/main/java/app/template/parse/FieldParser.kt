/*
 * Reads one key of a template JSONObject in a way chosen by an integer kind, so that a single
 * class can act as the reader function for many fields. invoke dispatches on kind. It either calls
 * JsonParser directly or hands off to parseString, parseExpression, parseList, parseNestedObject
 * or parseEnumValue, which switch on the same kind again to choose the converter, validator,
 * ReadMode and fallback. The kind is fixed at construction, so each instance always takes the same
 * branch. The ParseContext supplies the logger and is passed on to the object creators.
 */
package app.template.parse

import converters.ValueType
import environment.ParseContext
import expressions.Expression
import org.json.JSONObject
import parsing.ReadMode
import readers.JsonParser

/**
 * Парсер различных типов полей шаблона.
 * Единый класс с полем `kind`, диспатчим через `when (kind)`.
 */
internal class FieldParser(
    val kind: Int,
    ) : (String, JSONObject, ParseContext) -> Any? {

        /**
         * Any kind not listed here, including negative values and values above 28, falls to the
         * else branch and reads an optional Action, with ActionDefaults.actionDefault as the
         * fallback. The return type is Any? because the branches yield strings, expressions,
         * lists, objects or null.
         */
        override fun invoke(key: String, json: JSONObject, env: ParseContext): Any? = when (kind) {
            // Kind 0 reads an optional LayerValue, and the nullable cast keeps a null result,
            // because unlike kinds 6 and 26 no fallback is applied.
            0  -> JsonParser.readOptionalObject(json, key, LayerValue.creator, env.logger, env) as LayerValue?
            1  -> parseList(key, json, env)
            2  -> parseString(key, json, env)
            // Kind 3 shares parseList with kind 1, but it reaches that method's else branch and
            // reads ImageValue objects instead of choices.
            3  -> parseList(key, json, env)
            4  -> JsonParser.readOptionalObject(json, key, ImageValue.creator, env.logger, env) as ImageValue?
            5  -> parseExpression(key, json, env)
            // The elvis operator replaces a null result with the shared ActionType default, so
            // this kind never returns null.
            6  -> JsonParser.readOptionalObject(json, key, ActionType.creator, env.logger, env)
                ?: SharedDefaults.actionTypeDefault
            7  -> parseString(key, json, env)
            8  -> parseExpression(key, json, env)
            9  -> parseString(key, json, env)
            10 -> parseExpression(key, json, env)
            11 -> parseExpression(key, json, env)
            12 -> parseString(key, json, env)
            13 -> parseExpression(key, json, env)
            // Kinds 14 and 15 both produce a non-null NestedObject through readObject.
            14 -> parseNestedObject(key, json, env)
            15 -> parseNestedObject(key, json, env)
            16 -> parseString(key, json, env)
            17 -> parseExpression(key, json, env)
            18 -> parseExpression(key, json, env)
            19 -> parseString(key, json, env)
            20 -> parseExpression(key, json, env)
            21 -> parseString(key, json, env)
            22 -> parseExpression(key, json, env)
            // Kinds 23 and 24 read the same EnumValue type and differ only in the default used
            // when the read gives null.
            23 -> parseEnumValue(key, json, env)
            24 -> parseEnumValue(key, json, env)
            // Reads a list of TEXT-mode expressions checked by DefaultValues2.listValidator; this
            // reader takes both the logger and the ParseContext.
            25 -> JsonParser.readOptionalExpressionList(json, key, DefaultValues2.listValidator, env.logger, env, ReadMode.TEXT)
            26 -> JsonParser.readOptionalObject(json, key, Border.creator, env.logger, env)
                ?: DefaultValues2.borderDefault
            27 -> parseString(key, json, env)
            // Kind 28 has no case of its own in parseExpression, so it gets that method's else
            // branch: a required TEXT expression.
            28 -> parseExpression(key, json, env)
            else -> JsonParser.readOptionalObject(json, key, Action.creator, env.logger, env)
                ?: ActionDefaults.actionDefault
        }

        /**
         * Every branch reads the raw value with the identity converter and a validator that
         * accepts anything. Only kind 9 uses the optional reader, which also gets env.logger. The
         * required branches cast to a non-null String, so a null or non-String result throws.
         */
        fun parseString(key: String, json: JSONObject, env: ParseContext): String? {
            return when (kind) {
                2, 7, 12, 16, 19, 21, 27 ->
                    JsonParser.readRequiredValue(json, key, JsonParser.IDENTITY_CONVERTER, JsonParser.ALWAYS_VALID) as String
                // For example, FieldParser(9) returns whatever the optional reader yields, and the
                // nullable cast lets null through.
                9 ->
                    JsonParser.readOptionalValue(json, key, JsonParser.IDENTITY_CONVERTER, JsonParser.ALWAYS_VALID, env.logger) as String?
                else ->
                    JsonParser.readRequiredValue(json, key, JsonParser.IDENTITY_CONVERTER, JsonParser.ALWAYS_VALID) as String
            }
        }

        /**
         * Each case pairs a converter with a ReadMode and chooses required, optional or defaulted
         * reading. The defaulted cases 5, 10 and 17 also apply an elvis with the same default, so
         * they never return null.
         */
        fun parseExpression(key: String, json: JSONObject, env: ParseContext): Expression<*>? {
            return when (kind) {
                5 ->
                    JsonParser.readExpressionOrDefault(json, key, OptionType.converter, env.logger, SharedDefaults.optionDefault, SharedDefaults.optionValidator)
                        ?: SharedDefaults.optionDefault
                8 ->
                    JsonParser.readRequiredValidatedExpression(json, key, ValueType.toNumber, DoubleDefaults.validator, env.logger, ReadMode.NUMBER)
                10 ->
                    JsonParser.readExpressionOrDefault(json, key, MappingFactory.converter, env.logger, MappingDefaults.defaultValue, MappingDefaults.validator)
                        ?: MappingDefaults.defaultValue
                11 ->
                    JsonParser.readRequiredExpression(json, key, ValueType.toInteger, env.logger, ReadMode.INTEGER)
                13 ->
                    JsonParser.readOptionalExpression(json, key, ValueType.toNumber, env.logger, ReadMode.NUMBER)
                // Uses the same mapping converter as kind 10, but with the default value and
                // validator from IntDefaults.
                17 ->
                    JsonParser.readExpressionOrDefault(json, key, MappingFactory.converter, env.logger, IntDefaults.defaultValue, IntDefaults.validator)
                        ?: IntDefaults.defaultValue
                18 ->
                    JsonParser.readOptionalExpression(json, key, ValueType.toInteger, env.logger, ReadMode.INTEGER)
                20 ->
                    JsonParser.readOptionalExpression(json, key, ValueType.toNumber, env.logger, ReadMode.NUMBER)
                // The read mode comes from ValidatorSet instead of a fixed ReadMode constant.
                22 ->
                    JsonParser.readOptionalExpression(json, key, ColorListParsers.converter, env.logger, ValidatorSet.readMode)
                else ->
                    JsonParser.readRequiredExpression(json, key, ValueType.toText, env.logger, ReadMode.TEXT)
            }
        }

        /**
         * Kind 1 converts the items with ChoiceType.converter and passes no ParseContext. Any
         * other kind reads ImageValue objects, and that reader also receives env.
         */
        fun parseList(key: String, json: JSONObject, env: ParseContext): List<*>? {
            return when (kind) {
                1 ->
                    JsonParser.readOptionalList(
                        json, key, ChoiceType.converter,
                        SharedDefaults.choiceListValidator, env.logger,
                    )
                else ->
                    JsonParser.readOptionalList(
                        json, key, ImageValue.creator,
                        SharedDefaults.imageListValidator, env.logger, env,
                    )
            }
        }

        /**
         * readObject's result is cast without '?', so this method returns a non-null NestedObject
         * or throws.
         */
        fun parseNestedObject(key: String, json: JSONObject, env: ParseContext): NestedObject =
            when (kind) {
                14 -> {
                    val creator = NestedObject.creator
                    env.logger
                    JsonParser.readObject(json, key, creator, env) as NestedObject
                }
                else -> {
                    val creator = NestedObject.creator
                    env.logger
                    JsonParser.readObject(json, key, creator, env) as NestedObject
                }
            }

        /**
         * Both branches fall back to a default, so the result is never null: kind 23 gets the
         * primary default and every other kind the secondary one.
         */
        fun parseEnumValue(key: String, json: JSONObject, env: ParseContext): EnumValue =
            when (kind) {
                23 ->
                    JsonParser.readOptionalObject(json, key, EnumValue.creator, env.logger, env)
                        ?: DefaultValues2.primaryEnumDefault
                else ->
                    JsonParser.readOptionalObject(json, key, EnumValue.creator, env.logger, env)
                        ?: DefaultValues2.secondaryEnumDefault
            }

        /**
         * The instance's only state is the immutable kind, so each of these shared instances can
         * be reused across calls.
         */
        companion object {
            /**
             * Kind 0 reads an optional LayerValue object.
             */
            val stringParser: FieldParser = FieldParser(0)
            val choiceListParser: FieldParser = FieldParser(1)
            val expressionParser: FieldParser = FieldParser(3)
            val listParser: FieldParser = FieldParser(4)
            val enumParser: FieldParser = FieldParser(5)
            val nestedParser: FieldParser = FieldParser(6)
            val doubleParser: FieldParser = FieldParser(8)
            val intParser: FieldParser = FieldParser(10)
            val boolParser: FieldParser = FieldParser(11)
            val urlParser: FieldParser = FieldParser(13)
            val pointParser: FieldParser = FieldParser(14)
            val sizeParser: FieldParser = FieldParser(15)
            val durationParser: FieldParser = FieldParser(17)
            val alignParser: FieldParser = FieldParser(18)
            val fontParser: FieldParser = FieldParser(20)
            val shapeParser: FieldParser = FieldParser(22)
            val borderParser: FieldParser = FieldParser(23)
            val actionParser: FieldParser = FieldParser(24)
            val gradientParser: FieldParser = FieldParser(25)
            val transitionParser: FieldParser = FieldParser(26)
            val visibilityParser: FieldParser = FieldParser(28)
            /**
             * Kind 29 matches no case in invoke, so it reads an optional Action with the Action
             * default as fallback.
             */
            val tooltipParser: FieldParser = FieldParser(29)
        }
    }
