package actions

/** What the user did, as chat-search analytics reports it. */
enum class EventAction { CLICK, SUBMIT }
