package app.attributes

/** One attribute: its name and value, the offset it was found at and its flag. */
data class AttributeItem(val name: String, val value: String, val offset: Int, val flag: Boolean)
