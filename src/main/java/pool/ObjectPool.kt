package pool

/** A pool of at most [capacity] objects. */
class ObjectPool(@JvmField val capacity: Int)
