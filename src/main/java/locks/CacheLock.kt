package locks

/** The lock object of a cache. */
class CacheLock
