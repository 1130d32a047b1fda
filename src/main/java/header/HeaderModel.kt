package header

/** A list header: its title and size. */
data class HeaderModel(val customText: HeaderTitle, val size: HeaderSize)
