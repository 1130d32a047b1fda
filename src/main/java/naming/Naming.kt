package naming

/** Keys of a screen's arguments. */
object LookupKeys {
    const val KEY = "name"
}

/** The screen's name was found. */
data class NameEvent(val name: String)
