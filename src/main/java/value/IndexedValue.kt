package value

/** A value index with the mode it is read in. */
class IndexedValue(@JvmField val index: Int, @JvmField val mode: Int)
