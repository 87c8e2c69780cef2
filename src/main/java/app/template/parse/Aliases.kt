/*
 * Maps the names that the field readers in this package call onto the environment, expressions and
 * readers types. The type aliases fix the shapes of readers, creators and converters. JsonParsers
 * forwards each read to a JsonParser method and casts the result where a String is expected. The
 * factory objects and companion extensions return the FROM_STRING converters and CREATOR creators
 * kept on the enums and entity classes.
 */
package app.template.parse

import environment.ParseLogger
import org.json.JSONObject
import readers.JsonParser
import readers.TypeHelper
import validation.ListValidator
import validation.ValueValidator

// The names some field readers of this package were written against, kept as aliases of the
// readers, converters and creators they stand for.

typealias ParseContext = environment.ParseContext

/**
 * The alias is generic, so Expression<Long> here is the very type expressions.Expression<Long>,
 * with no conversion between them.
 */
typealias Expression<T> = expressions.Expression<T>

/** A field reader called with the key, the JSON object and the parse context. */
typealias ParseFunction<T> = (String, JSONObject, environment.ParseContext) -> T

/** A creator of a template part from its JSON object. */
typealias Creator<T> = (environment.ParseContext, JSONObject) -> T

/** A converter from a JSON value to a field value. */
typealias Converter = (Any) -> Any?

/** JsonFieldParser's names for the reads of [JsonParser]. */
object JsonParsers {
    @JvmField val stringConverter = JsonParser.IDENTITY_CONVERTER
    @JvmField val stringFallback = JsonParser.ALWAYS_VALID

    // The unchecked cast runs after the read, so a converter that yields a non-String value fails
    // here with a ClassCastException, and a null result throws as well.
    fun readRaw(json: JSONObject, key: String, converter: Converter, validator: ValueValidator): String =
        JsonParser.readRequiredValue(json, key, converter, validator) as String

    // Unlike readRaw, the nullable cast lets a null result through, but a non-String value still
    // throws ClassCastException.
    fun readStringOrDefault(
        json: JSONObject, key: String, converter: Converter, validator: ValueValidator, logger: ParseLogger,
    ): String? = JsonParser.readOptionalValue(json, key, converter, validator, logger) as String?

    fun <T : Any> readOptional(
        json: JSONObject, key: String, creator: Creator<T?>, logger: ParseLogger, env: environment.ParseContext,
    ): T? = JsonParser.readOptionalObject(json, key, creator, logger, env)

    // This function and readList call JsonParser.readOptionalList with six and five arguments, so
    // they reach different overloads: one builds items with a creator and the parse context, and
    // the other converts raw values.
    fun <T : Any> readListOf(
        json: JSONObject, key: String, creator: Creator<T?>, validator: ListValidator, logger: ParseLogger,
        env: environment.ParseContext,
    ): List<T>? = JsonParser.readOptionalList(json, key, creator, validator, logger, env)

    fun readList(json: JSONObject, key: String, converter: Converter, validator: ListValidator, logger: ParseLogger): List<Any>? =
        JsonParser.readOptionalList(json, key, converter, validator, logger)

    // readOrDefault and readPlainMode pass identical arguments to readOptionalExpression, so
    // either gives the same result; neither passes a default expression.
    fun <T : Any> readOrDefault(
        json: JSONObject, key: String, converter: Converter, logger: ParseLogger, typeHelper: TypeHelper<T>,
    ): Expression<T>? = JsonParser.readOptionalExpression(json, key, converter, logger, typeHelper)

    fun <T : Any> readPlainMode(
        json: JSONObject, key: String, converter: Converter, logger: ParseLogger, typeHelper: TypeHelper<T>,
    ): Expression<T>? = JsonParser.readOptionalExpression(json, key, converter, logger, typeHelper)

    // The defaultValue goes to JsonParser.readExpressionOrDefault, and the TypeHelper fixes T. For
    // example, DefaultConstants.STYLE_DEFAULT with STYLE_TYPE_HELPER makes T StyleType.
    fun <T : Any> readWithDefault(
        json: JSONObject, key: String, converter: Converter, logger: ParseLogger, defaultValue: Expression<T>,
        typeHelper: TypeHelper<T>,
    ): Expression<T>? = JsonParser.readExpressionOrDefault(json, key, converter, logger, defaultValue, typeHelper)

    fun <T : Any> readWithMode(
        json: JSONObject, key: String, converter: Converter, validator: ValueValidator, logger: ParseLogger,
        typeHelper: TypeHelper<T>,
    ): Expression<T>? = JsonParser.readOptionalValidatedExpression(json, key, converter, validator, logger, typeHelper)

    fun <T : Any> readValidated(
        json: JSONObject, key: String, converter: Converter, validator: ValueValidator, logger: ParseLogger,
        defaultValue: Expression<T>, typeHelper: TypeHelper<T>,
    ): Expression<T>? = JsonParser.readValidatedExpressionOrDefault(json, key, converter, validator, logger, defaultValue, typeHelper)
}

// Converter factories, by the names the readers use.
object ColorParsers { fun converter(): Converter = StyleType.FROM_STRING }
/**
 * Each factory returns the converter of the enum named in its body, whatever its own name says.
 * NumberFactory yields ColorTypes.FROM_STRING, so the text "darken" converts to ColorTypes.DARKEN.
 */
object NumberFactory { fun converter(): Converter = ColorTypes.FROM_STRING }
object DoubleFactory { fun converter(): Converter = GradientSource.FROM_STRING }
object TransformerFactory { fun converter(): Converter = ScaleType.FROM_STRING }
object MapperFactory { fun converter(): Converter = ShapeSource.FROM_STRING }
object SizeFactory { fun converter(): Converter = UnitType.FROM_STRING }
object ListFactory { fun converter(): Converter = LayoutMode.FROM_STRING }
object ColorListParsers { @JvmField val converter: Converter = AlignmentType.FROM_STRING }
/**
 * MappingFactory offers the PresetSource converter both as the static field converter and as the
 * function converter(), and both return the same object.
 */
object MappingFactory {
    @JvmField val converter: Converter = PresetSource.FROM_STRING
    fun converter(): Converter = PresetSource.FROM_STRING
}

// Creators and converters reached through the companions, by the names the readers use.
fun ActionEntity.Companion.creator(): Creator<ActionEntity> = ActionEntity.CREATOR
/**
 * These extensions let readers write ItemEntity.creator() on the companion. Each returns the
 * class's single CREATOR, so repeated calls share one function instance.
 */
fun ItemEntity.Companion.creator(): Creator<ItemEntity> = ItemEntity.CREATOR
fun ChildEntity.Companion.creator(): Creator<ChildEntity> = ChildEntity.CREATOR
fun StyleEntity.Companion.creator(): Creator<StyleEntity> = StyleEntity.CREATOR
fun SizeEntity.Companion.creator(): Creator<SizeEntity> = SizeEntity.CREATOR
fun NestedValue.Companion.creator(): Creator<NestedValue> = NestedValue.CREATOR
fun ActionValue.Companion.creator(): Creator<ActionValue> = ActionValue.CREATOR
fun ListItemFactory.Companion.creator(): Creator<ListItemFactory> = ListItemFactory.CREATOR
fun StringListFactory.Companion.creator(): Creator<StringListFactory> = StringListFactory.CREATOR
fun UnitType.Companion.converter(): Converter = UnitType.FROM_STRING
fun ContentMode.Companion.converter(): Converter = ContentMode.FROM_STRING
fun ScaleMode.Companion.converter(): Converter = ScaleMode.FROM_STRING
fun DisplayMode.Companion.converter(): Converter = DisplayMode.FROM_STRING
fun OrientationType.Companion.converter(): Converter = OrientationType.FROM_STRING

/**
 * These are property forms of the same lookups, read without parentheses as in LayerValue.creator.
 * Each getter returns the stored CREATOR and does not build a new one.
 */
val LayerValue.Companion.creator: Creator<LayerValue> get() = LayerValue.CREATOR
val ImageValue.Companion.creator: Creator<ImageValue> get() = ImageValue.CREATOR
val ActionType.Companion.creator: Creator<ActionType> get() = ActionType.CREATOR
val Border.Companion.creator: Creator<Border> get() = Border.CREATOR
val Action.Companion.creator: Creator<Action> get() = Action.CREATOR
val NestedObject.Companion.creator: Creator<NestedObject> get() = NestedObject.CREATOR
val EnumValue.Companion.creator: Creator<EnumValue> get() = EnumValue.CREATOR
val OptionType.Companion.converter: Converter get() = OptionType.FROM_STRING
val ChoiceType.Companion.converter: Converter get() = ChoiceType.FROM_STRING
/**
 * These uppercase CONVERTER properties return the same FROM_STRING objects that NumberFactory and
 * DoubleFactory return.
 */
val ColorTypes.Companion.CONVERTER: Converter get() = ColorTypes.FROM_STRING
val GradientSource.Companion.CONVERTER: Converter get() = GradientSource.FROM_STRING
