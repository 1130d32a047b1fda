package selection

/** One option of a select field. */
data class SelectOption(val id: String, val title: String)
