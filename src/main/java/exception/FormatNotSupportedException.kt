package exception

/** Thrown for a layout kind that cannot be handled; [kind] tells the sites apart. */
class FormatNotSupportedException(@JvmField val kind: Int) : RuntimeException("This kind is not supported")
