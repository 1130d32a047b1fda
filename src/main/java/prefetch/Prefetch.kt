package prefetch

/** The defaults of prefetching. */
object PrefetchDefaults {
    /** The time budget of one prefetch, in nanoseconds. */
    @JvmField
    val CONSTRAINTS = 16_000_000L
}

/** A request to prefetch the item at index for a handle, within constraints, reported to the tracker. */
data class PrefetchRequest(val handle: Any, val index: Int, val constraints: Long, val tracker: Any?)

/** What a prefetch may be made for: the current handle (none while nothing is laid out) and a tracker. */
class PrefetchState(var handle: Any?, val tracker: Any?)

/** Where a prefetch strategy puts its requests. */
class PrefetchScope(val state: PrefetchState) {
    val requests = mutableListOf<PrefetchRequest>()
}
