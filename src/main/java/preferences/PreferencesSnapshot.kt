package preferences

/**
 * A read-only snapshot of stored preferences: each key with the value it held when the snapshot was taken.
 */
class PreferencesSnapshot(private val values: Map<Key, Any>) {

    /** A preference's key, equal to another key of the same name. */
    data class Key(val name: String)

    fun asMap(): Map<Key, Any> = values
}
