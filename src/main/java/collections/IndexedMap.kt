package collections

/** A map of values by key. */
class IndexedMap {
    private val map = HashMap<Any?, Any?>()

    fun get(key: Any?): Any? = map[key]

    fun containsKey(key: Any?): Boolean = map.containsKey(key)

    fun put(key: Any?, value: Any?) {
        map[key] = value
    }
}
