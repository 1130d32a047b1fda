package eventaction

/** What the user or the app did, as analytics reports it. */
enum class EventAction { CLICK, SUCCESS }
