package analytics

import analyticsevent.EventType

/** Analytics of actions, with dimensions by slot index. */
object ActionAnalytics : ScreenAnalytics("Actions") {
    fun track(label: String, dimensions: Map<Int, String>, type: EventType) {
        events += TrackedEvent(null, type, label, screenName, dimensions.map { (index, value) -> Dimension(value, index.toString(), index, false) })
    }
}
