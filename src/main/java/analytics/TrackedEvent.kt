package analytics

/** An analytics event as it is reported: what happened, on which screen, with its dimensions. */
data class TrackedEvent(
    val category: Any?,
    val action: Any?,
    val label: String,
    val screenName: String,
    val dimensions: List<Dimension>,
)
