package app.items.model

/** One row of an items list. */
data class Item(val id: Long, val title: CharSequence)
