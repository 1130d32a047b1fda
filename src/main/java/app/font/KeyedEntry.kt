package app.font

/** An entry identified by its key. */
data class KeyedEntry(val key: String, val value: Any?)
