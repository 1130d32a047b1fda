package texts

/** A text to show, and whether it is highlighted. */
class TextContent(val text: CharSequence, val highlighted: Boolean)
