package app.loading

/** Counts pieces of work still to come; when none is left, [onReady] tells the listener. */
class PendingCounter(@JvmField var pendingCount: Long, private val ready: () -> Unit) {
    @JvmField val lock = Any()
    @JvmField var released = false
    @JvmField var error: Throwable? = null

    fun onReady() = ready()
}
