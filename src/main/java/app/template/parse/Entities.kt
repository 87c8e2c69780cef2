/*
 * Defines the template parts, templates and enumerations that the field readers build from JSON.
 * Most parts keep the JSONObject they were given and expose a CREATOR made by creator, which
 * passes only the JSON to the constructor. Nested objects such as COMPANION or Factory return that
 * CREATOR under other names. Enumerations expose a FROM_STRING made by fromString, which compares
 * a JSON string with each constant's lowercased name. The companions of EdgeInsets, VideoTemplate,
 * VisibilityAction and UnitValue add the defaults, validators and type helpers their fields are
 * read with.
 */
package app.template.parse

import android.net.Uri
import environment.ParseContext
import expressions.Expression
import org.json.JSONObject

/** A creator that builds its entity from the JSON object alone. */
internal fun <T : Any> creator(build: (JSONObject) -> T): (ParseContext, JSONObject) -> T = { _, json -> build(json) }

/** The converter from a JSON string to the constant whose lowercase name it is; other text gives null. */
internal inline fun <reified E : Enum<E>> fromString(): (Any) -> Any? =
    { text -> enumValues<E>().firstOrNull { it.name.lowercase() == text as String } }

// Template parts kept as the JSON object they were read from; an empty object gives the default.
class Accessibility(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::Accessibility) }; object COMPANION { fun getParser(): Creator<Accessibility> = CREATOR } }
/**
 * CREATOR(env, json) returns an Action holding that same JSONObject, so later edits to the object
 * show through the entity. COMPANION is an ordinary nested object, not the companion, and is
 * reached as Action.COMPANION.getParser().
 */
class Action(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::Action) }; object COMPANION { fun getParser(): Creator<Action> = CREATOR } }
/**
 * ActionEntity has no nested factory, so Aliases reaches its CREATOR through the companion
 * extension creator().
 */
class ActionEntity(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::ActionEntity) } }
class ActionTemplate(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::ActionTemplate) } }
/**
 * ActionType.GradientFactory.creator() returns ActionType's own CREATOR, whatever the nested
 * object's name suggests.
 */
class ActionType(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::ActionType) }; object GradientFactory { fun creator(): Creator<ActionType> = CREATOR } }
class ActionValue(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::ActionValue) } }
class AnimationValue(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::AnimationValue) }; object TypedParserFactory { fun creator(): Creator<AnimationValue> = CREATOR } }
class Background(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::Background) }; object COMPANION { fun getBuilder(): Creator<Background> = CREATOR } }
class BlockTemplate(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::BlockTemplate) }; object Factory { fun creator(): Creator<BlockTemplate> = CREATOR } }
class Border(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::Border) }; object COMPANION { fun getCreator(): Creator<Border> = CREATOR } }
class ChildEntity(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::ChildEntity) } }
class ColorListTypes(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::ColorListTypes) }; object Default { fun create(): Creator<ColorListTypes> = CREATOR } }
/**
 * ColorParser offers the same CREATOR in three ways: ColorParserFactory.creator(),
 * ColorParserFactory.create() and Factory.creator().
 */
class ColorParser(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::ColorParser) }; object ColorParserFactory { fun creator(): Creator<ColorParser> = CREATOR; fun create(): Creator<ColorParser> = CREATOR }; object Factory { fun creator(): Creator<ColorParser> = CREATOR } }
class DivTemplates(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::DivTemplates) }; object Default { fun create(): Creator<DivTemplates> = CREATOR } }
class DownloadCallbacks(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::DownloadCallbacks) }; object COMPANION { fun getCreator(): Creator<DownloadCallbacks> = CREATOR } }
class EntityTemplate(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::EntityTemplate) }; object Parser { fun creator(): Creator<EntityTemplate> = CREATOR } }
class EnumTemplate(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::EnumTemplate) }; object Factory { fun creator(): Creator<EnumTemplate> = CREATOR } }
/**
 * DefaultValues2 builds two EnumValue defaults from empty objects. EnumValue defines no equals, so
 * the two are never equal to each other.
 */
class EnumValue(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::EnumValue) } }
class Extension(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::Extension) }; object COMPANION { fun getCreator(): Creator<Extension> = CREATOR } }
class Focus(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::Focus) }; object COMPANION { fun getCreator(): Creator<Focus> = CREATOR } }
class FrameTemplate(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::FrameTemplate) }; object Factory { fun creator(): Creator<FrameTemplate> = CREATOR } }
class GradientParser(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::GradientParser) }; object GradientParserFactory { fun creator(): Creator<GradientParser> = CREATOR } }
class ImageTemplate(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::ImageTemplate) }; object Factory { fun creator(): Creator<ImageTemplate> = CREATOR } }
class ImageValue(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::ImageValue) }; object ImageParserFactory { fun creator(): Creator<ImageValue> = CREATOR } }
class ItemEntity(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::ItemEntity) } }
class LayerValue(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::LayerValue) } }
class ListConverters(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::ListConverters) } }
class ListItem(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::ListItem) }; object Factory { fun creator(): Creator<ListItem> = CREATOR } }
class ListItemFactory(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::ListItemFactory) } }
class ListType(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::ListType) }; object Factory { fun creator(): Creator<ListType> = CREATOR } }
class ListTypes(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::ListTypes) } }
/**
 * The nested ListItemFactory inside ListValidators is a different type from the top-level
 * ListItemFactory class, and it returns ListValidators.CREATOR.
 */
class ListValidators(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::ListValidators) }; object ListItemFactory { fun create(): Creator<ListValidators> = CREATOR } }
class NestedObject(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::NestedObject) } }
class NestedTemplate(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::NestedTemplate) }; object Factory { fun creator(): Creator<NestedTemplate> = CREATOR } }
/**
 * NestedValue.ShapeParserFactory has the same name as ShapeParser.ShapeParserFactory but returns
 * NestedValue's creator.
 */
class NestedValue(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::NestedValue) }; object ShapeParserFactory { fun create(): Creator<NestedValue> = CREATOR } }
class Resolution(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::Resolution) }; object COMPANION { fun getFactory(): Creator<Resolution> = CREATOR } }
class Shape(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::Shape) }; object Factory { fun create(): Creator<Shape> = CREATOR } }
class ShapeParser(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::ShapeParser) }; object ShapeParserFactory { fun creator(): Creator<ShapeParser> = CREATOR }; object Factory { fun creator(): Creator<ShapeParser> = CREATOR } }
class Size(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::Size) }; object COMPANION { fun getProvider(): Creator<Size> = CREATOR } }
class SizeEntity(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::SizeEntity) } }
class StringListFactory(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::StringListFactory) } }
class StyleEntity(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::StyleEntity) } }
class TimeDefaults(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::TimeDefaults) } }
class ValueTemplate(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::ValueTemplate) } }
class VideoSource(@JvmField val json: JSONObject) { companion object { @JvmField val CREATOR = creator(::VideoSource) }; object COMPANION { fun getReader(): Creator<VideoSource> = CREATOR } }
class EntityCompanion(@JvmField val json: JSONObject) {
    companion object {
        @JvmStatic fun fromJson(env: ParseContext, json: JSONObject) = EntityCompanion(json)
        @JvmStatic fun parse(env: ParseContext, json: JSONObject) = fromJson(env, json)
        @JvmStatic fun read(env: ParseContext, json: JSONObject) = fromJson(env, json)
    }
}
/**
 * ValueCompanion follows the same pattern with fromJson and parse only, so a call to read on it
 * does not compile.
 */
class ValueCompanion(@JvmField val json: JSONObject) {
    companion object {
        @JvmStatic fun fromJson(env: ParseContext, json: JSONObject) = ValueCompanion(json)
        @JvmStatic fun parse(env: ParseContext, json: JSONObject) = fromJson(env, json)
    }
}

// Templates, built by ParserFunction from the JSON object.
class ResolutionTemplate(env: ParseContext, @JvmField val json: JSONObject) {
    /**
     * Only the json is stored on each instance, while the validators live on the companion, so
     * every template shares one HEIGHT_VALIDATOR and one WIDTH_VALIDATOR.
     */
    companion object {
        @JvmField val HEIGHT_VALIDATOR = app.validation.ConstraintRule(17)
        @JvmField val WIDTH_VALIDATOR = app.validation.CountRule(17)
    }
}
/**
 * parent and topLevel are plain constructor parameters, so the object keeps neither of them, and a
 * template built under a parent holds no reference back to it.
 */
class VideoSourceTemplate(env: ParseContext, parent: VideoSourceTemplate?, topLevel: Boolean, @JvmField val json: JSONObject) {
    companion object { @JvmField val SOURCES_VALIDATOR = app.validation.ConstraintRule(2) }
}
class ContentSizeTemplate(env: ParseContext, parent: ContentSizeTemplate?, topLevel: Boolean, @JvmField val json: JSONObject)
class UnitValueTemplate(env: ParseContext, @JvmField val json: JSONObject)
class VisibilityActionTemplate(env: ParseContext, @JvmField val json: JSONObject)

/** Margins or paddings; each side defaults to 0 and must not be negative. */
class EdgeInsets(@JvmField val json: JSONObject) {
    /**
     * Each side has its own ConstraintRule instance and its own Long-zero default, so replacing
     * one side's rule leaves the other sides alone.
     */
    companion object {
        @JvmField val CREATOR = creator(::EdgeInsets)
        @JvmField val LEFT_VALIDATOR = app.validation.ConstraintRule(6)
        @JvmField val LEFT_DEFAULT = Expression.ConstantExpression(0L)
        @JvmField val TOP_VALIDATOR = app.validation.ConstraintRule(9)
        @JvmField val TOP_DEFAULT = Expression.ConstantExpression(0L)
        @JvmField val RIGHT_VALIDATOR = app.validation.ConstraintRule(19)
        @JvmField val RIGHT_DEFAULT = Expression.ConstantExpression(0L)
        @JvmField val BOTTOM_VALIDATOR = app.validation.ConstraintRule(21)
        @JvmField val BOTTOM_DEFAULT = Expression.ConstantExpression(0L)
    }

    /**
     * COMPANION.getCreator() returns the same object as EdgeInsets.CREATOR, typed as
     * Creator<EdgeInsets>.
     */
    object COMPANION { fun getCreator(): Creator<EdgeInsets> = CREATOR }
}

/** A video template; FieldReader holds the readers of its fields. */
class VideoTemplate(env: ParseContext, parent: VideoTemplate?, topLevel: Boolean, @JvmField val json: JSONObject) {
    companion object {
        /**
         * The alignment helpers fall back to LEFT and TOP, and each accepts only constants of its
         * own enum. HorizontalAlignment.CENTER therefore fails the vertical check, even though
         * VerticalAlignment has a CENTER too.
         */
        @JvmField val TYPE_HELPER_ALIGNMENT_HORIZONTAL = readers.TypeHelper(HorizontalAlignment.LEFT) { it is HorizontalAlignment }
        @JvmField val TYPE_HELPER_ALIGNMENT_VERTICAL = readers.TypeHelper(VerticalAlignment.TOP) { it is VerticalAlignment }
        /**
         * ACCESSIBILITY_DEFAULT_VALUE, BORDER_DEFAULT_VALUE, HEIGHT_DEFAULT_VALUE and
         * MARGINS_DEFAULT_VALUE are parts built from empty JSON objects, and every VideoTemplate
         * read shares them.
         */
        @JvmField val ACCESSIBILITY_DEFAULT_VALUE = Accessibility(JSONObject())
        /**
         * Alpha defaults to the Double 1.0, while autostart and muted default to false. Each
         * validator here is a separate ConstraintRule.
         */
        @JvmField val ALPHA_DEFAULT_VALUE = Expression.ConstantExpression(1.0)
        @JvmField val ALPHA_VALIDATOR = app.validation.ConstraintRule(11)
        @JvmField val AUTOSTART_DEFAULT_VALUE = Expression.ConstantExpression(false)
        @JvmField val BACKGROUND_VALIDATOR = app.validation.ConstraintRule(7)
        @JvmField val BORDER_DEFAULT_VALUE = Border(JSONObject())
        @JvmField val BUFFERING_ACTIONS_VALIDATOR = app.validation.ConstraintRule(10)
        @JvmField val COLUMN_SPAN_VALIDATOR = app.validation.ConstraintRule(24)
        @JvmField val ELAPSED_TIME_VARIABLE_VALIDATOR = app.validation.ConstraintRule(28)
        @JvmField val END_ACTIONS_VALIDATOR = app.validation.ConstraintRule(12)
        @JvmField val EXTENSIONS_VALIDATOR = app.validation.ConstraintRule(13)
        @JvmField val HEIGHT_DEFAULT_VALUE = Size(JSONObject())
        @JvmField val ID_VALIDATOR = app.validation.ConstraintRule(4)
        @JvmField val MARGINS_DEFAULT_VALUE = EdgeInsets(JSONObject())
        @JvmField val MUTED_DEFAULT_VALUE = Expression.ConstantExpression(false)
    }
}

/** The fields of a visibility action, read by ParserFunction.VISIBILITY_ACTION_CREATOR. */
class VisibilityAction(
    @JvmField val downloadCallbacks: DownloadCallbacks?,
    @JvmField val logId: String,
    @JvmField val logLimit: Expression<Long>,
    @JvmField val payload: JSONObject?,
    @JvmField val referer: Expression<Uri>?,
    @JvmField val url: Expression<Uri>?,
    @JvmField val visibilityDuration: Expression<Long>,
    @JvmField val visibilityPercentage: Expression<Long>,
) {
    /**
     * CREATOR comes from ParserFunction rather than from creator, because this class takes its
     * individual read fields and not the whole JSON object.
     */
    companion object {
        @JvmField val CREATOR = ParserFunction.VISIBILITY_ACTION_CREATOR
        @JvmField val LOG_ID_VALIDATOR = app.validation.ChoiceValidator(14)
        /**
         * The defaults are Long constants: 1 for the log limit, 800 for the visibility duration
         * and 50 for the visibility percentage. Their validators come from three different
         * app.validation classes.
         */
        @JvmField val LOG_LIMIT_DEFAULT_VALUE = Expression.ConstantExpression(1L)
        @JvmField val LOG_LIMIT_VALIDATOR = app.validation.ChoiceValidator(0)
        @JvmField val VISIBILITY_DURATION_DEFAULT_VALUE = Expression.ConstantExpression(800L)
        @JvmField val VISIBILITY_DURATION_VALIDATOR = app.validation.RangeValidator(0)
        @JvmField val VISIBILITY_PERCENTAGE_DEFAULT_VALUE = Expression.ConstantExpression(50L)
        @JvmField val VISIBILITY_PERCENTAGE_VALIDATOR = app.validation.CountRule(18)
    }
}

/** A size: a number in a unit, read by ParserFunction.UNIT_VALUE_CREATOR. */
class UnitValue(@JvmField val unit: Expression<ValueUnit>, @JvmField val value: Expression<Long>) {
    companion object {
        /**
         * The unit defaults to DP, and the companion holds no default for value, only
         * VALUE_VALIDATOR. TYPE_HELPER_UNIT accepts any ValueUnit constant and falls back to DP.
         */
        @JvmField val CREATOR = ParserFunction.UNIT_VALUE_CREATOR
        @JvmField val UNIT_DEFAULT_VALUE = Expression.ConstantExpression(ValueUnit.DP)
        @JvmField val TYPE_HELPER_UNIT = readers.TypeHelper(ValueUnit.DP) { it is ValueUnit }
        @JvmField val VALUE_VALIDATOR = app.validation.RuleValidator(0)
    }
}

// Enumerations read from their lowercase names.
enum class AlignmentType { START, CENTER, END, SPACE_BETWEEN, SPACE_AROUND, SPACE_EVENLY; companion object { @JvmField val FROM_STRING = fromString<AlignmentType>() } }
/**
 * FROM_STRING compares the text with each lowercased name. "multiple" gives MULTIPLE, while
 * "Multiple" or "MULTIPLE" match nothing and give null. A non-String value, such as a number,
 * throws ClassCastException at the cast.
 */
enum class ChoiceType { SINGLE, MULTIPLE; companion object { @JvmField val FROM_STRING = fromString<ChoiceType>() } }
/**
 * ColorTypes.NumberFactory's converter() and create() both return FROM_STRING, the same object
 * that the top-level NumberFactory in Aliases returns.
 */
enum class ColorTypes { SOURCE_IN, SOURCE_ATOP, DARKEN, LIGHTEN, MULTIPLY, SCREEN; companion object { @JvmField val FROM_STRING = fromString<ColorTypes>() }; object NumberFactory { fun converter(): Converter = FROM_STRING; fun create(): Converter = FROM_STRING } }
enum class ContentMode { START, CENTER, END; companion object { @JvmField val FROM_STRING = fromString<ContentMode>() } }
enum class DisplayMode { VISIBLE, INVISIBLE, GONE; companion object { @JvmField val FROM_STRING = fromString<DisplayMode>() } }
enum class GradientSource { LINEAR, RADIAL; companion object { @JvmField val FROM_STRING = fromString<GradientSource>() }; object DoubleFactory { fun converter(): Converter = FROM_STRING; fun create(): Converter = FROM_STRING } }
/**
 * HorizontalAlignment and AlignmentType both have START and END, but each FROM_STRING is typed to
 * its own enum. "start" gives HorizontalAlignment.START here and AlignmentType.START there.
 */
enum class HorizontalAlignment { LEFT, CENTER, RIGHT, START, END; companion object { @JvmField val FROM_STRING = fromString<HorizontalAlignment>() }; object COMPANION { fun getFromString(): Converter = FROM_STRING } }
enum class LayoutMode { NO_WRAP, WRAP; companion object { @JvmField val FROM_STRING = fromString<LayoutMode>() } }
/**
 * Names with underscores match only the underscored form: "data_change" gives DATA_CHANGE, while
 * "data-change" or "datachange" give null.
 */
enum class ListEntry { DATA_CHANGE, STATE_CHANGE, VISIBILITY_CHANGE; companion object { @JvmField val FROM_STRING = fromString<ListEntry>() }; object Factory { fun creator(): Converter = FROM_STRING } }
enum class MapperSources { NONE, SINGLE; companion object { @JvmField val FROM_STRING = fromString<MapperSources>() }; object Default { fun create(): Converter = FROM_STRING } }
enum class OptionType { ON_CONDITION, ON_VARIABLE; companion object { @JvmField val FROM_STRING = fromString<OptionType>() } }
enum class OrientationType { VERTICAL, HORIZONTAL, OVERLAP; companion object { @JvmField val FROM_STRING = fromString<OrientationType>() } }
/**
 * PresetSource.MappingFactory is a nested object distinct from the top-level MappingFactory, yet
 * both return PresetSource.FROM_STRING.
 */
enum class PresetSource { DEFAULT, PAGING; companion object { @JvmField val FROM_STRING = fromString<PresetSource>() }; object MappingFactory { fun converter(): Converter = FROM_STRING; fun create(): Converter = FROM_STRING } }
/**
 * ScaleMode and ScaleType have identical constant names, so "fit" converts to whichever enum's
 * FROM_STRING is used, and the two results are never equal.
 */
enum class ScaleMode { FILL, NO_SCALE, FIT, STRETCH; companion object { @JvmField val FROM_STRING = fromString<ScaleMode>() } }
enum class ScaleType { FILL, NO_SCALE, FIT, STRETCH; companion object { @JvmField val FROM_STRING = fromString<ScaleType>() } }
/**
 * "rounded_rectangle" converts to ROUNDED_RECTANGLE, and the top-level MapperFactory in Aliases
 * returns this same converter.
 */
enum class ShapeSource { ROUNDED_RECTANGLE, CIRCLE; companion object { @JvmField val FROM_STRING = fromString<ShapeSource>() }; object MapperFactory { fun converter(): Converter = FROM_STRING } }
enum class StyleType { LIGHT, MEDIUM, REGULAR, BOLD; companion object { @JvmField val FROM_STRING = fromString<StyleType>() }; object ColorParsers { fun converter(): Converter = FROM_STRING } }
/**
 * UnitType and ValueUnit both list DP, SP and PX but are separate types, and UnitValue's helper
 * accepts only ValueUnit.
 */
enum class UnitType { DP, SP, PX; companion object { @JvmField val FROM_STRING = fromString<UnitType>() } }
enum class ValueUnit { DP, SP, PX; companion object { @JvmField val FROM_STRING = fromString<ValueUnit>() }; object COMPANION { fun getFactory(): Converter = FROM_STRING } }
/**
 * This enum's COMPANION exposes FROM_STRING as getFromName(), as HorizontalAlignment's does as
 * getFromString(). "baseline" gives BASELINE.
 */
enum class VerticalAlignment { TOP, CENTER, BOTTOM, BASELINE; companion object { @JvmField val FROM_STRING = fromString<VerticalAlignment>() }; object COMPANION { fun getFromName(): Converter = FROM_STRING } }
