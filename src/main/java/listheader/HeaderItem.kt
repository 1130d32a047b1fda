package listheader

/** A list header. */
data class HeaderItem(val title: String, val style: HeaderStyle)
