package extract

/** Extracts the Int value that an item is ordered by. */
fun interface ValueExtractor {
    fun extract(item: Any?): Int
}
