@file:JvmName("CategoryEvents")

package analytics

import app.enums.FlowStep
import events.UiEvent
import tariff.AnalyticsCategory

/** Tracks [event] at [step] in this category, with [label] and custom [dimensions] (slot to value). */
fun AnalyticsCategory.trackEvent(step: FlowStep, event: UiEvent, label: String, dimensions: Map<Int, String>) {
    events += AnalyticsCategory.Event(step, event, label, dimensions)
}
