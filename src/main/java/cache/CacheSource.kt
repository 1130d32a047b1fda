package cache

/** Where cached values come from. */
interface CacheSource
