/*
 * Declares the data model the div visitor works on. Each payload class has a Div subclass that
 * carries it in a public value field. Transitions, slide edges, easings and shapes are plain
 * holders with no behavior, and most of their fields are Expression values.
 */
package model

import expressions.Expression

// Div itself, the node type these kinds extend, is stubs/model/Div.java.

class ContainerData
class GridData
class GalleryData
class PagerData
class TabsData
class StateData
class CustomData
class SliderData
class TextData
class ImageData
class GifData
class InputData
class VideoData
class UnknownData

class ContainerDiv(@JvmField val value: ContainerData) : Div()
class GridDiv(@JvmField val value: GridData) : Div()
class GalleryDiv(@JvmField val value: GalleryData) : Div()
class PagerDiv(@JvmField val value: PagerData) : Div()
class TabsDiv(@JvmField val value: TabsData) : Div()
class StateDiv(@JvmField val value: StateData) : Div()
class CustomDiv(@JvmField val value: CustomData) : Div()
class SliderDiv(@JvmField val value: SliderData) : Div()
class TextDiv(@JvmField val value: TextData) : Div()
class ImageDiv(@JvmField val value: ImageData) : Div()
class GifDiv(@JvmField val value: GifData) : Div()
class InputDiv(@JvmField val value: InputData) : Div()
class VideoDiv(@JvmField val value: VideoData) : Div()
class UnknownDiv(@JvmField val value: UnknownData) : Div()

/** Kinds the visitor does not handle. */
class UnsupportedDivA : Div()
class UnsupportedDivB : Div()

/** Animation kinds, in the order DivVisitor.createTransition switches on. */
enum class TransitionType { FADE, TRANSLATE, SCALE, NATIVE, SET, NO_ANIMATION }

/**
 * The four edges; ListTypes carries one as an Expression.
 */
enum class SlideEdge { LEFT, TOP, RIGHT, BOTTOM }

/**
 * RateDialogHelper.toInterpolator maps every constant, so a new one needs a branch there before
 * the code compiles.
 */
enum class EasingType { LINEAR, EASE, EASE_IN, EASE_OUT, EASE_IN_OUT, SPRING }

/** One appear or disappear animation; a SET holds [items]. */
class TransitionData(
    @JvmField val type: Expression<TransitionType>,
    @JvmField val startValue: Expression<Double>?,
    @JvmField val endValue: Expression<Double>?,
    @JvmField val items: List<TransitionData>?,
    @JvmField val duration: Expression<Long>,
    @JvmField val interpolator: Expression<EasingType>,
)

/**
 * Holds only an edge, as an expression rather than a fixed SlideEdge.
 */
class ListTypes(@JvmField val edge: Expression<SlideEdge>)

/** A shape description; DivVisitor.toShape turns each kind into its shape. */
interface ShapeSpec

/**
 * Each shape payload holds two untyped, nullable fields; what they mean for each kind is left to
 * DivVisitor.toShape.
 */
class CircleData(@JvmField val first: Any?, @JvmField val second: Any?)
class RectData(@JvmField val first: Any?, @JvmField val second: Any?)
class PolygonData(@JvmField val first: Any?, @JvmField val second: Any?)
class SquareData(@JvmField val first: Any?, @JvmField val second: Any?)
class RhombusData(@JvmField val first: Any?, @JvmField val second: Any?)
class TriangleData(@JvmField val first: Any?, @JvmField val second: Any?)

/**
 * Each shape wraps its payload in data and implements ShapeSpec, not Div, so it cannot stand in a
 * Div tree.
 */
class CircleDiv(@JvmField val data: CircleData) : ShapeSpec
class RectDiv(@JvmField val data: RectData) : ShapeSpec
class PolygonDiv(@JvmField val data: PolygonData) : ShapeSpec
class SquareDiv(@JvmField val data: SquareData) : ShapeSpec
class RhombusDiv(@JvmField val data: RhombusData) : ShapeSpec
class TriangleDiv(@JvmField val data: TriangleData) : ShapeSpec
