package analyticsevents

/** An analytics event: its category, action and label. */
data class AnalyticsEvent(val category: Any, val action: String, val label: String)
