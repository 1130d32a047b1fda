package events

import analytics.Dimension
import trackers.TrackerType

/** Sends analytics events to their trackers. */
interface AnalyticsSender {
    /** An event to send: what happened, the trackers it goes to and its dimensions. */
    data class Event(val category: Any, val action: Any, val label: String, val trackers: List<TrackerType>, val dimensions: List<Dimension>)

    fun send(event: Event)
}
