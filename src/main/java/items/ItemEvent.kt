package items

/** Something that happened to an item. */
data class ItemEvent(val id: String)
