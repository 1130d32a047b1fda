@file:JvmName("SendEvent")

package eventtracking

import analytics.Dimension
import analytics.ScreenAnalytics
import analytics.TrackedEvent

/** Sends an event that has a title and parameters only, with no category or action. */
fun ScreenAnalytics.sendEvent(title: String, screenName: String, params: List<Dimension>) {
    events += TrackedEvent(null, null, title, screenName, params.toList())
}
