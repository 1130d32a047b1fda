package analyticsevent

/** The kind of an analytics event. */
enum class EventType { CLICK, VIEW }
