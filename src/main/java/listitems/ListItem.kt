package listitems

/** An item of a list, carrying the [payload] its clicks act on. */
class ListItem(val id: String, private val payload: Any?) {
    fun payload(): Any? = payload
}
