/*
 * Holds the shared defaults, validators and type helpers that the field readers pass to
 * JsonParsers, as static fields of singleton objects. A default is either a ConstantExpression or
 * a template part built from an empty JSONObject. A validator is an app.validation check created
 * from an integer, and a TypeHelper pairs a fallback enum constant with a membership test. Each
 * object builds all its fields once, on first access, and every reader then shares those
 * instances.
 */
package app.template.parse

import app.validation.ChoiceValidator
import app.validation.ConstraintRule
import app.validation.CountRule
import app.validation.LengthValidator
import app.validation.MixedFallbackValidator
import app.validation.MixedValueRule
import app.validation.PermissiveValidator
import app.validation.RangeValidator
import app.validation.RuleValidator
import app.validation.ScalarValueRule
import app.validation.StrictValidator
import app.validation.TextListRule
import expressions.Expression.ConstantExpression
import org.json.JSONObject
import readers.TypeHelper

// The defaults, validators and type helpers the field readers use. Each validator is one of the
// checks in app.validation, chosen to suit the type of the field it guards.

object ActionDefaults {
    /**
     * It is built from an empty JSONObject, so it holds no keys. Every reader that uses it shares
     * this one instance, so putting keys into its json would change it for all of them.
     */
    @JvmField val actionDefault = Action(JSONObject())
}

object ActionGroup {
    @JvmField val TEXT_VALIDATOR = TextListRule(5)
    @JvmField val ACTIONS_VALIDATOR = TextListRule(1)
}

object DefaultConstants {
    /**
     * ENUM_TEMPLATE_DEFAULT and ACTION_TYPE_DEFAULT are separate objects from the same-named
     * fields in DefaultValues. Their classes define no equals, so those pairs compare unequal.
     */
    @JvmField val ENUM_TEMPLATE_DEFAULT = EnumTemplate(JSONObject())
    @JvmField val ACTION_TYPE_DEFAULT = ActionType(JSONObject())
    @JvmField val STRING_VALIDATOR = MixedValueRule(5)
    @JvmField val IMAGE_LIST_VALIDATOR = MixedValueRule(2)
    @JvmField val LIST_TYPE_VALIDATOR = MixedValueRule(3)
    @JvmField val LIST_ENTRY_VALIDATOR = MixedValueRule(4)
    /**
     * STYLE_DEFAULT and STYLE_TYPE_HELPER both use REGULAR, and JsonDefaults repeats the pair as
     * DEFAULT_EXPRESSION and COLOR_VALIDATOR.
     */
    @JvmField val STYLE_DEFAULT = ConstantExpression(StyleType.REGULAR)
    @JvmField val STYLE_TYPE_HELPER = TypeHelper(StyleType.REGULAR, TypeMatcher.isStyleType)
}

object DefaultExpressions {
    @JvmField val DEFAULT_EXPRESSION = ConstantExpression(PresetSource.DEFAULT)
    /**
     * This field is a TypeHelper for PresetSource rather than a validator, so it fits the
     * typeHelper parameter of the JsonParsers expression reads.
     */
    @JvmField val MODE_8_VALIDATOR = TypeHelper(PresetSource.DEFAULT, TypeMatcher.isPresetSourceSecond)
    @JvmField val MODE_9_VALIDATOR = StrictValidator(12)
}

object DefaultValues {
    @JvmField val COLOR_DEFAULT = ColorParser(JSONObject())
    @JvmField val COLOR_TYPE_HELPER = TypeHelper(ColorTypes.SOURCE_IN, TypeMatcher.isColorTypes)
    @JvmField val GRADIENT_SOURCE_TYPE_HELPER = TypeHelper(GradientSource.LINEAR, TypeMatcher.isGradientSource)
    @JvmField val EXPRESSION_VALIDATOR = StrictValidator(22)
    /**
     * This is a Double constant, as are the 0.0 defaults elsewhere, while the 0L constants are
     * Long. The type of the literal decides which T of a reader it can be passed to.
     */
    @JvmField val EXPRESSION_DEFAULT = ConstantExpression(1.0)
    @JvmField val LIST_VALIDATORS_VALIDATOR = StrictValidator(1)
    @JvmField val VALUE_TEMPLATE_DEFAULT = ValueTemplate(JSONObject())
    @JvmField val VALUE_VALIDATOR = StrictValidator(13)
    @JvmField val LIST_CONVERTERS_VALIDATOR = StrictValidator(2)
    @JvmField val ACTION_TYPE_DEFAULT = ActionType(JSONObject())
    @JvmField val STRING_VALIDATOR = StrictValidator(5)
    @JvmField val TIME_DEFAULTS_VALIDATOR = StrictValidator(3)
    /**
     * ACTION_TEMPLATE_DEFAULT and ALTERNATE_ACTION_TEMPLATE_DEFAULT are built the same way, but
     * they are two objects, so an identity check tells them apart.
     */
    @JvmField val ACTION_TEMPLATE_DEFAULT = ActionTemplate(JSONObject())
    @JvmField val ALTERNATE_ACTION_TEMPLATE_DEFAULT = ActionTemplate(JSONObject())
    @JvmField val ALTERNATE_VALUE_VALIDATOR = StrictValidator(26)
    @JvmField val COLOR_LIST_VALIDATOR = StrictValidator(4)
    @JvmField val LIST_TYPES_VALIDATOR = StrictValidator(7)
    @JvmField val ENUM_TEMPLATE_DEFAULT = EnumTemplate(JSONObject())
}

object DefaultValues2 {
    @JvmField val listValidator = PermissiveValidator(5)
    @JvmField val borderDefault = Border(JSONObject())
    /**
     * primaryEnumDefault and secondaryEnumDefault are distinct EnumValue objects with the same
     * empty content.
     */
    @JvmField val primaryEnumDefault = EnumValue(JSONObject())
    @JvmField val secondaryEnumDefault = EnumValue(JSONObject())
}

object Defaults {
    @JvmField val MODE_20_DEFAULT = ColorParser(JSONObject())
    /**
     * MODE_21_DEFAULT and MODE_22_DEFAULT are TypeHelpers for ColorTypes and GradientSource, not
     * default values, and they use the Second matchers of TypeMatcher.
     */
    @JvmField val MODE_21_DEFAULT = TypeHelper(ColorTypes.SOURCE_IN, TypeMatcher.isColorTypesSecond)
    @JvmField val MODE_22_DEFAULT = TypeHelper(GradientSource.LINEAR, TypeMatcher.isGradientSourceSecond)
    @JvmField val MODE_23_VALIDATOR = MixedFallbackValidator(3)
    @JvmField val MODE_23_DEFAULT = ConstantExpression(0.0)
    @JvmField val MODE_24_VALIDATOR = MixedFallbackValidator(1)
    @JvmField val MODE_25_DEFAULT = NestedValue(JSONObject())
    @JvmField val MODE_26_VALIDATOR = MixedFallbackValidator(25)
    @JvmField val MODE_27_VALIDATOR = MixedFallbackValidator(16)
    /**
     * The default and the helper both fall back to NONE. The helper's lambda returns true for any
     * MapperSources constant, such as SINGLE, and false for anything else, including a String.
     */
    @JvmField val MODE_28_DEFAULT = ConstantExpression(MapperSources.NONE)
    @JvmField val MODE_28_VALIDATOR = TypeHelper(MapperSources.NONE) { it is MapperSources }
    @JvmField val MODE_29_VALIDATOR = MixedFallbackValidator(7)
}

object DoubleDefaults {
    @JvmField val validator = ScalarValueRule(19)
}

object ElementEntity {
    @JvmField val SPACING_VALIDATOR = CountRule(0)
    /**
     * SPACING_DEFAULT and COUNT_DEFAULT are Long zeros, so they fit Expression<Long> fields.
     */
    @JvmField val SPACING_DEFAULT = ConstantExpression(0L)
    /**
     * ScaleMode.FILL is a different type from ScaleType.FILL in TemplateDefaults.
     * SCALE_TYPE_HELPER tests for ScaleMode, so a ScaleType value fails it.
     */
    @JvmField val SCALE_DEFAULT = ConstantExpression(ScaleMode.FILL)
    @JvmField val SCALE_TYPE_HELPER = TypeHelper(ScaleMode.FILL) { it is ScaleMode }
    /**
     * DISPLAY_MODE_TYPE_HELPER has no matching default expression in this object, and its fallback
     * constant is VISIBLE.
     */
    @JvmField val DISPLAY_MODE_TYPE_HELPER = TypeHelper(DisplayMode.VISIBLE) { it is DisplayMode }
    @JvmField val COUNT_VALIDATOR = CountRule(1)
    @JvmField val COUNT_DEFAULT = ConstantExpression(0L)
    @JvmField val CHILDREN_VALIDATOR = CountRule(2)
    @JvmField val SIZE_DEFAULT = SizeEntity(JSONObject())
}

object ExpressionDefaults {
    /**
     * These hold the two Boolean defaults, false and true, and a reader picks one by which field
     * it passes.
     */
    @JvmField val DEFAULT_VALUE = ConstantExpression(false)
    @JvmField val ALTERNATE_DEFAULT_VALUE = ConstantExpression(true)
}

object ExpressionValidators {
    @JvmField val MODE_4_VALIDATOR = LengthValidator(2)
    @JvmField val MIXED_RULE = MixedValueRule(1)
    @JvmField val DEFAULT_EXPRESSION = ConstantExpression(0L)
    @JvmField val MODE_6_VALIDATOR = LengthValidator(0)
}

object FallbackConstants {
    @JvmField val VALUES_VALIDATOR = TextListRule(7)
    @JvmField val PRESET_DEFAULT = ConstantExpression(PresetSource.DEFAULT)
    @JvmField val PRESET_TYPE_HELPER = TypeHelper(PresetSource.DEFAULT, TypeMatcher.isPresetSourceThird)
    @JvmField val SHAPE_DEFAULT = ConstantExpression(ShapeSource.ROUNDED_RECTANGLE)
    @JvmField val SHAPE_TYPE_HELPER = TypeHelper(ShapeSource.ROUNDED_RECTANGLE, TypeMatcher.isShapeSource)
    @JvmField val TEXT_DEFAULT = ConstantExpression("")
}

object FallbackValues {
    @JvmField val MODE_10_FALLBACK = LengthValidator(10)
    @JvmField val MODE_11_FALLBACK = NestedValue(JSONObject())
    @JvmField val MODE_13_FALLBACK = LengthValidator(13)
    @JvmField val MODE_14_FALLBACK = LengthValidator(14)
}

object FieldValidators {
    @JvmField val EXPRESSION = LengthValidator(4)
    @JvmField val LIST = LengthValidator(1)
    @JvmField val STRING = LengthValidator(5)
}

object IntDefaults {
    /**
     * defaultValue is PAGING, while the helper's fallback argument is DEFAULT. The two are
     * independent, so changing one leaves the other as it is.
     */
    @JvmField val defaultValue = ConstantExpression(PresetSource.PAGING)
    @JvmField val validator = TypeHelper(PresetSource.DEFAULT, TypeMatcher.isPresetSourceFourth)
}

object IntValidators {
    @JvmField val MODE_15_VALIDATOR = RuleValidator(0)
    @JvmField val MODE_16_VALIDATOR = RuleValidator(1)
    @JvmField val MODE_17_VALIDATOR = RuleValidator(2)
    @JvmField val MODE_18_VALIDATOR = RuleValidator(3)
    @JvmField val MODE_19_VALIDATOR = RuleValidator(4)
}

object ItemGroup {
    @JvmField val CONTENT_MODE_TYPE_HELPER = TypeHelper(ContentMode.START) { it is ContentMode }
    @JvmField val ITEMS_VALIDATOR = CountRule(3)
    @JvmField val ID_VALIDATOR = CountRule(26)
}

object JsonDefaults {
    @JvmField val DEFAULT_EXPRESSION = ConstantExpression(StyleType.REGULAR)
    @JvmField val COLOR_VALIDATOR = TypeHelper(StyleType.REGULAR, TypeMatcher.isStyleType)
    /**
     * DEFAULT_ACTION is an empty-JSON ActionValue and a separate instance from
     * TemplateDefaults.DEFAULT_ACTION_VALUE.
     */
    @JvmField val DEFAULT_ACTION = ActionValue(JSONObject())
    @JvmField val STRING_LIST_VALIDATOR = RangeValidator(1)
    @JvmField val IMAGE_VALIDATOR = RangeValidator(2)
}

object MappingDefaults {
    @JvmField val defaultValue = ConstantExpression(PresetSource.DEFAULT)
    @JvmField val validator = TypeHelper(PresetSource.DEFAULT, TypeMatcher.isPresetSource)
}

object RangeValidators {
    @JvmField val PRIMARY_VALIDATOR = RangeValidator(0)
    @JvmField val SECONDARY_VALIDATOR = RangeValidator(3)
    @JvmField val TERTIARY_VALIDATOR = RangeValidator(4)
    @JvmField val QUATERNARY_VALIDATOR = RangeValidator(5)
}

object SharedDefaults {
    @JvmField val actionTypeDefault = ActionType(JSONObject())
    @JvmField val optionDefault = ConstantExpression(OptionType.ON_CONDITION)
    @JvmField val optionValidator = TypeHelper(OptionType.ON_CONDITION) { it is OptionType }
    @JvmField val choiceListValidator = ChoiceValidator(2)
    @JvmField val imageListValidator = ChoiceValidator(3)
}

object StringValidators {
    @JvmField val PRIMARY_VALIDATOR = ChoiceValidator(15)
    @JvmField val SECONDARY_VALIDATOR = ChoiceValidator(17)
    @JvmField val TEXT_VALIDATOR = RuleValidator(16)
    @JvmField val VALUE_VALIDATOR = RuleValidator(20)
}

object TemplateDefaults {
    /** The converter of size values, read as integers. */
    @JvmField val DEFAULT_SIZE = converters.Converters.NUMBER_TO_INT
    @JvmField val COLOR_PARSER_DEFAULT = ColorParser(JSONObject())
    @JvmField val SHAPE_PARSER_DEFAULT = ShapeParser(JSONObject())
    @JvmField val LIST_ITEM_VALIDATOR = PermissiveValidator(8)
    /**
     * COLOR_TYPE_HELPER and DEFAULT_NUMBER both take ColorTypes.SOURCE_IN but use the Third and
     * Fourth matchers. GRADIENT_TYPE_HELPER and DEFAULT_DOUBLE do the same for
     * GradientSource.LINEAR.
     */
    @JvmField val COLOR_TYPE_HELPER = TypeHelper(ColorTypes.SOURCE_IN, TypeMatcher.isColorTypesThird)
    @JvmField val GRADIENT_TYPE_HELPER = TypeHelper(GradientSource.LINEAR, TypeMatcher.isGradientSourceThird)
    @JvmField val NUMBER_VALIDATOR = PermissiveValidator(4)
    @JvmField val NUMBER_DEFAULT = ConstantExpression(0.0)
    /**
     * DEFAULT_COLOR and DEFAULT_SHAPE repeat COLOR_PARSER_DEFAULT and SHAPE_PARSER_DEFAULT as
     * separate empty-JSON instances.
     */
    @JvmField val DEFAULT_COLOR = ColorParser(JSONObject())
    @JvmField val DEFAULT_SHAPE = ShapeParser(JSONObject())
    @JvmField val DEFAULT_NUMBER = TypeHelper(ColorTypes.SOURCE_IN, TypeMatcher.isColorTypesFourth)
    @JvmField val DEFAULT_DOUBLE = TypeHelper(GradientSource.LINEAR, TypeMatcher.isGradientSourceFourth)
    @JvmField val DEFAULT_SHAPE_EXPRESSION = ConstantExpression(0.0)
    @JvmField val DEFAULT_VALUE_TYPE = PermissiveValidator(7)
    /**
     * This default is ScaleType.FILL, not ScaleMode.FILL, so it has the same enum type as
     * DEFAULT_DRAWABLE_CALLBACK, which checks with TypeMatcher.isScaleType.
     */
    @JvmField val DEFAULT_DRAWABLE_EXPRESSION = ConstantExpression(ScaleType.FILL)
    @JvmField val DEFAULT_DRAWABLE_CALLBACK = TypeHelper(ScaleType.FILL, TypeMatcher.isScaleType)
    @JvmField val DEFAULT_CONVERTER = PermissiveValidator(21)
    @JvmField val DEFAULT_CONVERTER_EXPRESSION = ConstantExpression(0L)
    @JvmField val DEFAULT_PRESET_EXPRESSION = ConstantExpression(PresetSource.DEFAULT)
    @JvmField val DEFAULT_PRESET_CALLBACK = TypeHelper(PresetSource.DEFAULT, TypeMatcher.isPresetSource)
    @JvmField val DEFAULT_MAPPER_EXPRESSION = ConstantExpression(ShapeSource.ROUNDED_RECTANGLE)
    @JvmField val DEFAULT_MAPPER = TypeHelper(ShapeSource.ROUNDED_RECTANGLE, TypeMatcher.isShapeSourceAlt)
    /**
     * DEFAULT_SIZE_VALUE is a Long zero and DEFAULT_SIZE_EXPRESSION is UnitType.DP, which is also
     * the fallback of SIZE_TYPE_HELPER.
     */
    @JvmField val DEFAULT_SIZE_VALUE = ConstantExpression(0L)
    @JvmField val DEFAULT_SIZE_EXPRESSION = ConstantExpression(UnitType.DP)
    @JvmField val SIZE_TYPE_HELPER = TypeHelper(UnitType.DP, TypeMatcher.isUnitTypeSecond)
    @JvmField val DEFAULT_FALLBACK_EXPRESSION = ConstantExpression(0.0)
    @JvmField val DEFAULT_ACTION_VALUE = ActionValue(JSONObject())
    @JvmField val DEFAULT_STRING_VALIDATOR = PermissiveValidator(11)
    @JvmField val DEFAULT_EXPRESSION_LIST = PermissiveValidator(12)
    @JvmField val DEFAULT_LIST = PermissiveValidator(0)
}

object TextStyle {
    @JvmField val PRIMARY_TEXT_VALIDATOR = ScalarValueRule(15)
    @JvmField val SECONDARY_TEXT_VALIDATOR = ScalarValueRule(16)
    @JvmField val TERTIARY_TEXT_VALIDATOR = ScalarValueRule(17)
    /**
     * UNIT_DEFAULT is SP here, while TemplateDefaults uses DP, and UNIT_TYPE_HELPER also falls
     * back to SP.
     */
    @JvmField val UNIT_DEFAULT = ConstantExpression(UnitType.SP)
    @JvmField val UNIT_TYPE_HELPER = TypeHelper(UnitType.SP, TypeMatcher.isUnitTypeThird)
    @JvmField val FLAG_DEFAULT = ConstantExpression(false)
}

object ValidatorSet {
    /**
     * readMode is a TypeHelper for AlignmentType that falls back to START.
     * AlignmentType.FROM_STRING, exposed as ColorListParsers.converter, turns "space_evenly" into
     * SPACE_EVENLY.
     */
    @JvmField val readMode = TypeHelper(AlignmentType.START, TypeMatcher.isAlignmentType)
}

object ValueDefaults {
    @JvmField val defaultValue = ConstantExpression(PresetSource.DEFAULT)
    /**
     * ValueDefaults repeats DefaultExpressions: it has the same PresetSource.DEFAULT and the same
     * isPresetSourceSecond matcher, but as separate objects.
     */
    @JvmField val validator = TypeHelper(PresetSource.DEFAULT, TypeMatcher.isPresetSourceSecond)
    @JvmField val requiredValidator = ScalarValueRule(1)
}
