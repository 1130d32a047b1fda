package app.extras

class MutableExtras(initialExtras: Extras = EmptyExtras.EMPTY) :
    Extras() {
    /**
     * Holds the same key/value pairs as initialExtras, and the values themselves are not copied.
     */
    init {
        // Start with a copy of the given extras
        map.putAll(initialExtras.map)
    }

    operator fun get(key: ExtrasKey): Any? = map[key]

    /**
     * Storing null makes get return null, the same as for an absent key.
     */
    operator fun set(key: ExtrasKey, value: Any?) = map.set(key, value)
}
