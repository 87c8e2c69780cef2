/*
 * Turns one named property of a JSON object into a typed template value, using a single class
 * whose integer kind picks how the property is read. invoke is the entry point: it either calls a
 * JsonParser read directly or hands off to one of five helpers, and each helper branches on kind
 * again to pick the creator, converter, validator and default. An instance holds no state beyond
 * its immutable kind, so the shared readers in the companion can be reused across calls. The
 * ParseContext supplies the logger and is passed on to nested readers.
 */
package app.template.parse

import converters.Converters
import environment.ParseContext
import expressions.Expression
import readers.JsonParser
import readers.TypeHelpers
import org.json.JSONObject

/** Reads one template property from JSON; [kind] selects the property and how it is read. */
class JsonPropertyReader(val kind: Int) :
    Function3<String, JSONObject, ParseContext, Any?> {

    /**
     * Kinds 7, 16 and 24, and the final else branch, fall back to a constant default when the read
     * yields null; the other direct reads pass null through. The as casts are checked casts, so a
     * creator that produced some other type would throw ClassCastException rather than return the
     * wrong type. Kind 29, every larger kind and any negative kind all end in the ShapeParser
     * branch.
     */
    override fun invoke(key: String, json: JSONObject, env: ParseContext): Any? = when (kind) {
        0 -> JsonParser.readOptionalObject(json, key, BlockTemplate.Factory.creator(), env.logger(), env) as BlockTemplate?
        1 -> parseString(key, json, env)
        // From invoke, kinds 2, 3, 5 and 6 go to parseTransition, 4, 11, 13 and 28 go to
        // parseList, 9 and 10 go to parseLayer, and 1, 12 and 23 go to parseString, so each
        // helper's own when must handle those same numbers.
        2 -> parseTransition(key, json, env)
        3 -> parseTransition(key, json, env)
        4 -> parseList(key, json, env)
        5 -> parseTransition(key, json, env)
        6 -> parseTransition(key, json, env)
        7 -> JsonParser.readOptionalObject(json, key, EnumTemplate.Factory.creator(), env.logger(), env) as EnumTemplate?
            ?: DefaultConstants.ENUM_TEMPLATE_DEFAULT
        8 -> JsonParser.readOptionalObject(json, key, AnimationValue.TypedParserFactory.creator(), env.logger(), env)
            as AnimationValue?
        9 -> parseLayer(key, json, env)
        10 -> parseLayer(key, json, env)
        11 -> parseList(key, json, env)
        12 -> parseString(key, json, env)
        13 -> parseList(key, json, env)
        14 -> JsonParser.readOptionalObject(json, key, ImageTemplate.Factory.creator(), env.logger(), env) as ImageTemplate?
        15 -> resolveExpression(key, json, env)
        16 -> JsonParser.readOptionalObject(json, key, ActionType.GradientFactory.creator(), env.logger(), env) as
            ActionType? ?: DefaultConstants.ACTION_TYPE_DEFAULT
        17 -> resolveExpression(key, json, env)
        18 -> resolveExpression(key, json, env)
        19 -> resolveExpression(key, json, env)
        20 -> JsonParser.readOptionalObject(json, key, FrameTemplate.Factory.creator(), env.logger(), env) as FrameTemplate?
        21 -> resolveExpression(key, json, env)
        22 -> resolveExpression(key, json, env)
        23 -> parseString(key, json, env)
        24 -> JsonParser.readOptionalObject(json, key, ColorParser.Factory.creator(), env.logger(), env) as
            ColorParser? ?: TemplateDefaults.COLOR_PARSER_DEFAULT
        25 -> resolveExpression(key, json, env)
        26 -> resolveExpression(key, json, env)
        27 -> resolveExpression(key, json, env)
        28 -> parseList(key, json, env)
        else -> JsonParser.readOptionalObject(json, key, ShapeParser.Factory.creator(), env.logger(), env) as
            ShapeParser? ?: TemplateDefaults.SHAPE_PARSER_DEFAULT
    }

    /**
     * Only kind 1 applies STRING_VALIDATOR. Kind 12, kind 23 and
     * any other kind that reaches here read without validation, and a missing key gives null.
     */
    fun parseString(key: String, json: JSONObject, env: ParseContext): String? = when (kind) {
        1 ->
            JsonParser.readOptionalValue(
                json, key, JsonParser.IDENTITY_CONVERTER, DefaultConstants.STRING_VALIDATOR, env.logger()
            ) as String?
        12 ->
            JsonParser.readOptionalValue(
                json, key, JsonParser.IDENTITY_CONVERTER, JsonParser.ALWAYS_VALID, env.logger
            ) as String?
        else ->
            JsonParser.readOptionalValue(
                json, key, JsonParser.IDENTITY_CONVERTER, JsonParser.ALWAYS_VALID, env.logger
            ) as String?
    }

    /**
     * From invoke, kinds 4, 11, 13 and 28 arrive here, and kind 28 takes the else branch and reads
     * ListItem elements. Each branch pairs an element creator with a list validator. Kind 11 is
     * the only branch that does not pass env on to the read.
     */
    fun parseList(key: String, json: JSONObject, env: ParseContext): List<*>? =
        when (kind) {
            13 ->
                JsonParser.readOptionalList(
                    json, key, ImageTemplate.Factory.creator(),
                    DefaultConstants.IMAGE_LIST_VALIDATOR, env.logger(), env
                )
            4 ->
                JsonParser.readOptionalList(
                    json, key, ListType.Factory.creator(),
                    DefaultConstants.LIST_TYPE_VALIDATOR, env.logger(), env
                )
            11 ->
                JsonParser.readOptionalList(
                    json, key, ListEntry.Factory.creator(),
                    DefaultConstants.LIST_ENTRY_VALIDATOR, env.logger()
                )
            else ->
                JsonParser.readOptionalList(
                    json, key, ListItem.Factory.creator(),
                    TemplateDefaults.LIST_ITEM_VALIDATOR, env.logger(), env
                )
        }

    /**
     * Kinds 9 and 10 read a NestedTemplate with identical arguments, so the branch on kind does
     * not change the result.
     */
    fun parseLayer(key: String, json: JSONObject, env: ParseContext):
        NestedTemplate? = when (kind) {
        10 ->
            JsonParser.readOptionalObject(
                json, key, NestedTemplate.Factory.creator(), env.logger(), env
            ) as NestedTemplate?
        else ->
            JsonParser.readOptionalObject(
                json, key, NestedTemplate.Factory.creator(), env.logger(), env
            ) as NestedTemplate?
    }

    /**
     * Kinds 2 and 3 use the optional read, which receives the logger. Kind 5 and every other kind,
     * including kind 6 from invoke, use readObject, which receives env but no logger.
     */
    fun parseTransition(key: String, json: JSONObject, env: ParseContext):
        EntityTemplate? = when (kind) {
        5 -> {
            env.logger()
            JsonParser.readObject(
                json, key, EntityTemplate.Parser.creator(), env
            ) as EntityTemplate?
        }
        2 ->
            JsonParser.readOptionalObject(
                json, key, EntityTemplate.Parser.creator(), env.logger(), env
            ) as EntityTemplate?
        3 ->
            JsonParser.readOptionalObject(
                json, key, EntityTemplate.Parser.creator(), env.logger(), env
            ) as EntityTemplate?
        else -> {
            env.logger()
            JsonParser.readObject(
                json, key, EntityTemplate.Parser.creator(), env
            ) as EntityTemplate?
        }
    }

    /**
     * Kinds 15, 18, 19 and 21 pass a default to the read and also fall back to it with ?: if the
     * read returns null. Kind 27 takes the else branch and does the same, adding a numeric
     * validator and the Double type helper. Kinds 25 and 26 have no fallback, so their result may
     * be null. Kinds 17 and 22 use required reads. Each branch pairs a converter with a type
     * helper of the matching value type, for example IDENTITY_CONVERTER with TYPE_HELPER_STRING
     * for the text kinds.
     */
    fun resolveExpression(
        key: String, json: JSONObject, env: ParseContext
    ): Expression<*>? = when (kind) {
        15 ->
            JsonParser.readExpressionOrDefault(
                json, key, StyleType.ColorParsers.converter(), env.logger(),
                DefaultConstants.STYLE_DEFAULT,
                DefaultConstants.STYLE_TYPE_HELPER
            ) ?: DefaultConstants.STYLE_DEFAULT
        // Kind 17 reads a string expression checked by VALUES_VALIDATOR and has no default.
        17 ->
            JsonParser.readRequiredValidatedExpression(
                json, key, JsonParser.IDENTITY_CONVERTER,
                FallbackConstants.VALUES_VALIDATOR, env.logger(), TypeHelpers.TYPE_HELPER_STRING
            )
        18 ->
            JsonParser.readExpressionOrDefault(
                json, key, PresetSource.MappingFactory.converter(), env.logger(),
                FallbackConstants.PRESET_DEFAULT,
                FallbackConstants.PRESET_TYPE_HELPER
            ) ?: FallbackConstants.PRESET_DEFAULT
        19 ->
            JsonParser.readExpressionOrDefault(
                json, key, ShapeSource.MapperFactory.converter(), env.logger(),
                FallbackConstants.SHAPE_DEFAULT,
                FallbackConstants.SHAPE_TYPE_HELPER
            ) ?: FallbackConstants.SHAPE_DEFAULT
        21 ->
            JsonParser.readExpressionOrDefault(
                json, key, JsonParser.IDENTITY_CONVERTER, env.logger(),
                FallbackConstants.TEXT_DEFAULT,
                TypeHelpers.TYPE_HELPER_STRING
            ) ?: FallbackConstants.TEXT_DEFAULT
        // Unlike kind 21, kind 22 reads a string expression with neither a default nor a
        // validator.
        22 ->
            JsonParser.readRequiredExpression(
                json, key, JsonParser.IDENTITY_CONVERTER, env.logger(), TypeHelpers.TYPE_HELPER_STRING
            )
        25 ->
            JsonParser.readOptionalExpression(
                json, key, ColorTypes.NumberFactory.converter(), env.logger(),
                TemplateDefaults.COLOR_TYPE_HELPER
            )
        26 ->
            JsonParser.readOptionalExpression(
                json, key, GradientSource.DoubleFactory.converter(), env.logger(),
                TemplateDefaults.GRADIENT_TYPE_HELPER
            )
        else ->
            JsonParser.readValidatedExpressionOrDefault(
                json, key, Converters.NUMBER_TO_DOUBLE,
                TemplateDefaults.NUMBER_VALIDATOR, env.logger(),
                TemplateDefaults.NUMBER_DEFAULT,
                TypeHelpers.TYPE_HELPER_DOUBLE
            ) ?: TemplateDefaults.NUMBER_DEFAULT
    }

    /**
     * There is one shared instance per kind, except that none is made for kinds 12 and 23; those
     * kinds can only be used by constructing JsonPropertyReader directly. Kind 29 has no branch of
     * its own and reaches the else branch in invoke, so it reads a ShapeParser and falls back to
     * SHAPE_PARSER_DEFAULT.
     */
    companion object {
        val blockTemplateReader = JsonPropertyReader(0)
        val stringParser = JsonPropertyReader(1)
        val entityReader = JsonPropertyReader(2)
        val entityReaderAlt = JsonPropertyReader(3)
        val listTypeReader = JsonPropertyReader(4)
        /**
         * entityWithEnvReader and entityWithEnvReaderAlt both take the readObject path in
         * parseTransition, unlike entityReader and entityReaderAlt, which use the optional read.
         */
        val entityWithEnvReader = JsonPropertyReader(5)
        val entityWithEnvReaderAlt = JsonPropertyReader(6)
        val enumTemplateReader = JsonPropertyReader(7)
        val animationReader = JsonPropertyReader(8)
        val nestedReader = JsonPropertyReader(9)
        val nestedReaderAlt = JsonPropertyReader(10)
        val listEntryReader = JsonPropertyReader(11)
        val imageListReader = JsonPropertyReader(13)
        val imageReader = JsonPropertyReader(14)
        val resolvedParser = JsonPropertyReader(15)
        val actionTypeReader = JsonPropertyReader(16)
        val valuesReader = JsonPropertyReader(17)
        val presetReader = JsonPropertyReader(18)
        val shapeSourceReader = JsonPropertyReader(19)
        val frameReader = JsonPropertyReader(20)
        val textReader = JsonPropertyReader(21)
        val requiredTextReader = JsonPropertyReader(22)
        val colorParserReader = JsonPropertyReader(24)
        val colorTypesReader = JsonPropertyReader(25)
        val gradientReader = JsonPropertyReader(26)
        /**
         * numberReader, with kind 27, takes the else branch of resolveExpression and reads a
         * Double checked by NUMBER_VALIDATOR, falling back to NUMBER_DEFAULT.
         */
        val numberReader = JsonPropertyReader(27)
        val listItemReader = JsonPropertyReader(28)
        val shapeParserReader = JsonPropertyReader(29)
    }
}
