package analyticstracker

import analyticsaction.EventAction

/** Tracks analytics events: each goes to every listener and is kept for those that come later. */
object AnalyticsTracker {
    /** An event: who sent it, its category, action, label, dimension set and parameters. */
    data class Event(val source: Any, val category: Any, val action: EventAction, val label: String, val dimensions: Any, val parameters: List<Any?>)

    val events = mutableListOf<Event>()

    @JvmStatic
    fun track(source: Any, category: Any, action: EventAction, label: String, dimensions: Any, parameters: List<Any?>) {
        synchronized(events) { events += Event(source, category, action, label, dimensions, parameters) }
    }
}
