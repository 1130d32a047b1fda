package app.cache

/** Looks up cached objects in its storage. */
class CacheLookup(val storage: Storage = Storage()) {
    /** Cached objects by class, string key and long value. */
    class Storage {
        private val items = HashMap<Triple<Class<*>, String, Long>, Any>()

        @Synchronized
        fun put(clazz: Class<*>, key: String, value: Long, item: Any) {
            items[Triple(clazz, key, value)] = item
        }

        /** The object cached under the class, key and value, or null. */
        @Synchronized
        fun find(clazz: Class<*>, key: String, value: Long): Any? = items[Triple(clazz, key, value)]
    }
}
