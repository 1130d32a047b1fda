package app.analytics

/** The listeners of an analytics collector; once released, none is told anything. */
class AnalyticsListeners {
    private val listeners = ArrayList<(Long, Int, AnalyticsEvent) -> Unit>()
    var released = false
        private set

    fun add(listener: (Long, Int, AnalyticsEvent) -> Unit) {
        listeners.add(listener)
    }

    fun send(time: Long, code: Int, event: AnalyticsEvent) {
        if (!released) listeners.forEach { it(time, code, event) }
    }

    fun release() {
        released = true
        listeners.clear()
    }
}
