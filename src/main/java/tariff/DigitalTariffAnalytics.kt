package tariff

import app.enums.FlowStep
import events.UiEvent

/** Analytics of the digital tariff: its [category] and the [dimensions] sent with each event. */
object DigitalTariffAnalytics {
    @JvmField val category = AnalyticsCategory("Digital tariff")
    @JvmField val dimensions: Map<Int, String> = mapOf(1 to "digital_tariff")
}

/** An analytics category; [events] keeps what was tracked in it, oldest first, for the sender. */
class AnalyticsCategory(val name: String) {
    data class Event(val step: FlowStep, val event: UiEvent, val label: String, val dimensions: Map<Int, String>)
    val events = mutableListOf<Event>()
}
