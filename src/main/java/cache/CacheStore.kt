package cache

/** The store DivVisitor.cacheStore may hold; nothing assigns one. */
class CacheStore
