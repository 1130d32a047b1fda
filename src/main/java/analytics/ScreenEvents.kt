@file:JvmName("ScreenEvents")

package analytics

import eventaction.EventAction

/** Tracks an event of [category] on this screen's analytics. */
fun ScreenAnalytics.trackEvent(
    category: Any,
    action: EventAction,
    label: String,
    screenName: String,
    dimensions: List<Dimension> = emptyList(),
) {
    events += TrackedEvent(category, action, label, screenName, dimensions)
}
