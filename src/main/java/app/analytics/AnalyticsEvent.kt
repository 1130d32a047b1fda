package app.analytics

/** An analytics event of a type. */
data class AnalyticsEvent(val type: Int)
