package analytics

/** One screen's analytics: every event tracked on it is kept in [events], oldest first, for the sender to report. */
open class ScreenAnalytics(val screenName: String) {
    val events = mutableListOf<TrackedEvent>()
}
