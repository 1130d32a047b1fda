package routeactions

/** Close the route screen. */
object CloseEvent

/** Open the digital tariff. */
object DigitalTariff

/** Show an entry. */
data class EntryEvent(val entry: Any?, val details: Any?, val expanded: Boolean)

/** Show the info of [id]. */
data class InfoEvent(val id: String)

/** Show [text]. */
data class TextEvent(val text: String)
