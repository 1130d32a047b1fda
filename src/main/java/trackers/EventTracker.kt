package trackers

import analyticsevents.AnalyticsEvent

/** Takes the analytics events of the app and keeps them, in order, until they are sent. */
open class EventTracker {
    @JvmField
    val events = ArrayList<AnalyticsEvent>()

    open fun track(event: AnalyticsEvent) {
        synchronized(events) {
            events.add(event)
        }
    }
}
