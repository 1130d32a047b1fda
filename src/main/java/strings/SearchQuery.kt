package strings

/** The query as it is searched for: trimmed, and null when nothing is left. */
fun String?.toSearchQuery(): String? = this?.trim()?.takeIf { it.isNotEmpty() }
