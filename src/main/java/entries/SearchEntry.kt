package entries

/** One entry that search can find. */
data class SearchEntry(val title: String)
