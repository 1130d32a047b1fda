/*
 * A preference key paired with an optional Long value, shown with a short tag.
 */
package app.enums

data class PreferenceEntry(val key: String, val value: Long?) {
    override fun toString(): String = "Preference(key=$key, value=$value)"
}
