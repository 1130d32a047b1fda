package search

import entries.SearchEntry

/** Search's state: the [mapper] of entries for the current query. */
class SearchState(@JvmField val mapper: SearchMapper)

/** Keeps the entries whose title holds [query], ignoring case. */
class SearchMapper(@JvmField val query: String) {
    fun map(entries: List<SearchEntry>): List<SearchEntry> = entries.filter { it.title.contains(query, ignoreCase = true) }
}
