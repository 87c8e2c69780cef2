/*
 * Plain holder types for a decoration. A Decoration carries exactly one of an indexed value, a
 * scale or a list of parts, and the other two stay null or empty.
 */
package decoration

import value.IndexedValue

/** One part of a decoration. */
interface DecorationPart

/** Gives a decoration's scale. */
interface FloatSource {
    fun c(): Float
}

class FloatValue(@JvmField val value: Float)

/** A decoration made from an indexed value, a scale, or a list of parts. */
class Decoration private constructor(
    @JvmField val indexed: IndexedValue?,
    @JvmField val scale: FloatValue?,
    @JvmField val parts: Array<out DecorationPart>,
) {
    constructor(indexed: IndexedValue) : this(indexed, null, emptyArray())
    constructor(scale: FloatValue) : this(null, scale, emptyArray())
    constructor(parts: Array<out DecorationPart>, flags: Int) : this(null, null, parts)
}

/** An empty box of the given mode. */
class EmptyBox(@JvmField val mode: Int)
