/*
 * Checks with is whether a value belongs to one of several template types, with the type chosen by
 * an integer kind fixed at construction. The companion holds one shared matcher for each kind from
 * 0 to 29. Several kinds test the same type, so isShapeSource, isShapeSourceAlt and the other
 * ShapeSource matchers behave identically.
 */
package app.template.parse

/** Tells whether a value is an instance of the type selected by [kind]. */
class TypeMatcher(val kind: Int) : Function1<Any, Boolean> {
    /**
     * The parameter is non-null Any, so callers cannot pass null. Kind 29 and any kind outside 0
     * to 28 fall to else and test UnitType; for example, TypeMatcher(-1) returns true for a
     * UnitType value. A value of an unrelated type gives false rather than throwing.
     */
    override fun invoke(it: Any): Boolean = when (kind) {
        0 -> it is LayoutMode
        1 -> it is ScaleType
        2 -> it is PresetSource
        3 -> it is ShapeSource
        4 -> it is ShapeSource
        5 -> it is ColorTypes
        6 -> it is GradientSource
        7 -> it is ScaleType
        8 -> it is PresetSource
        9 -> it is ShapeSource
        10 -> it is UnitType
        11 -> it is ColorTypes
        12 -> it is GradientSource
        13 -> it is UnitType
        14 -> it is StyleType
        15 -> it is AlignmentType
        16 -> it is ScaleType
        17 -> it is PresetSource
        18 -> it is ShapeSource
        19 -> it is UnitType
        20 -> it is UnitType
        21 -> it is ColorTypes
        22 -> it is GradientSource
        23 -> it is ScaleType
        24 -> it is PresetSource
        25 -> it is ShapeSource
        26 -> it is UnitType
        27 -> it is ColorTypes
        28 -> it is GradientSource
        else -> it is UnitType
    }

    /**
     * Only kind 0 tests LayoutMode, only kind 14 tests StyleType and only kind 15 tests
     * AlignmentType. Every other kind repeats one of ScaleType, PresetSource, ShapeSource,
     * UnitType, ColorTypes or GradientSource.
     */
    companion object {
        val isLayoutMode = TypeMatcher(0)
        val isScaleType = TypeMatcher(1)
        val isPresetSource = TypeMatcher(2)
        val isShapeSource = TypeMatcher(3)
        val isShapeSourceAlt = TypeMatcher(4)
        val isColorTypes = TypeMatcher(5)
        val isGradientSource = TypeMatcher(6)
        val isScaleTypeSecond = TypeMatcher(7)
        val isPresetSourceSecond = TypeMatcher(8)
        val isShapeSourceSecond = TypeMatcher(9)
        val isUnitTypeSecond = TypeMatcher(10)
        val isColorTypesSecond = TypeMatcher(11)
        val isGradientSourceSecond = TypeMatcher(12)
        val isUnitTypeSecondAlt = TypeMatcher(13)
        val isStyleType = TypeMatcher(14)
        val isAlignmentType = TypeMatcher(15)
        val isScaleTypeThird = TypeMatcher(16)
        val isPresetSourceThird = TypeMatcher(17)
        val isShapeSourceThird = TypeMatcher(18)
        val isUnitTypeThird = TypeMatcher(19)
        val isUnitTypeThirdAlt = TypeMatcher(20)
        val isColorTypesThird = TypeMatcher(21)
        val isGradientSourceThird = TypeMatcher(22)
        val isScaleTypeFourth = TypeMatcher(23)
        val isPresetSourceFourth = TypeMatcher(24)
        val isShapeSourceFourth = TypeMatcher(25)
        val isUnitTypeFourth = TypeMatcher(26)
        val isColorTypesFourth = TypeMatcher(27)
        val isGradientSourceFourth = TypeMatcher(28)
        val isUnitTypeFourthAlt = TypeMatcher(29)
    }
}
