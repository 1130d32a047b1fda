package collections

import locks.CacheLock
import maps.LinkedMapHolder

/**
 * Keeps at most [maxSize] values, dropping the least recently used. A missing value is made by
 * [create]; by default nothing is made.
 */
open class SizedCache(val maxSize: Int) {
    val lock: Any = CacheLock()
    val store: Any = LinkedMapHolder()

    private val map get() = (store as LinkedMapHolder).map

    open fun create(key: Any): Any? = null

    fun get(key: Any): Any? {
        synchronized(lock) { map[key]?.let { return it } }
        val created = create(key) ?: return null
        put(key, created)
        return created
    }

    fun put(key: Any, value: Any) {
        synchronized(lock) {
            map[key] = value
            val entries = map.entries.iterator()
            while (map.size > maxSize) {
                entries.next()
                entries.remove()
            }
        }
    }

    fun remove(key: Any) {
        synchronized(lock) { map.remove(key) }
    }
}
