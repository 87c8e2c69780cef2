package sync

/** A lock object; [kind] tells its users apart. */
class Lock(@JvmField val kind: Int)
