package analyticsprovider

import trackers.EventTracker

/** Gives the app's event tracker. */
object AnalyticsProvider {
    private val tracker = EventTracker()

    @JvmStatic
    fun get(): Any = tracker
}
