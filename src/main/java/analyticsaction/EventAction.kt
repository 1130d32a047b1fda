package analyticsaction

/** What happened, for analytics. */
enum class EventAction { IMPRESSION, CLICK }
