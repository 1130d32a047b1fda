package analytics

/** The categories analytics events are filed under. */
enum class AnalyticsCategory {
    TODO_CREATE_EIO
}
