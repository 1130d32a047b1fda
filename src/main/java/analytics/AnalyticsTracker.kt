package analytics

import events.AnalyticsSender
import senders.AnalyticsSenders
import trackers.TrackerType

/** Reports analytics events through the app's [AnalyticsSender] to the given trackers. */
interface AnalyticsTracker {
    fun trackEvent(category: Any, action: Any, label: String, trackers: List<TrackerType>, dimensions: List<Dimension> = emptyList()) {
        AnalyticsSenders.get().send(AnalyticsSender.Event(category, action, label, trackers, dimensions))
    }
}
