/*
 * Six shape classes pass both description values unchanged to the base, so only the subclass marks
 * the kind; @JvmField exposes the values as plain Java fields.
 */
package shape

/** A shape built from the two values of its description. */
abstract class Shape(@JvmField val first: Any?, @JvmField val second: Any?)

class CircleShape(first: Any?, second: Any?) : Shape(first, second)
class RectShape(first: Any?, second: Any?) : Shape(first, second)
class PolygonShape(first: Any?, second: Any?) : Shape(first, second)
class SquareShape(first: Any?, second: Any?) : Shape(first, second)
class RhombusShape(first: Any?, second: Any?) : Shape(first, second)
class TriangleShape(first: Any?, second: Any?) : Shape(first, second)
