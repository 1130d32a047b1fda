/*
 * Builds a list of KeyedEntry values whose keys must be distinct, and compares instances by that
 * list alone.
 */
package app.font

class UniqueEntryList(vararg items: KeyedEntry) {
    val entries: ArrayList<KeyedEntry>

    init {
        // Groups entries by key in first-seen order; the require below then throws
        // IllegalArgumentException for any key seen twice, so surviving entries keep input order.
        val map = items.fold(mutableMapOf<String, MutableList<KeyedEntry>>()) { result, entry ->
            result.getOrPut(entry.key, ::mutableListOf).add(entry)
            result
        }

        val e: MutableList<KeyedEntry> = map.flatMapTo(mutableListOf()) { mutableEntry ->
            require(mutableEntry.value.size == 1) {
                "'${mutableEntry.key}' must be unique. Actual [ [${mutableEntry.value.joinToString()}]"
            }

            mutableEntry.value
        }


        entries = ArrayList(e)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UniqueEntryList) return false

        if (entries != other.entries) return false

        return true
    }

    override fun hashCode(): Int {
        return entries.hashCode()
    }
}
