package chat

/** Sends the chat's analytics events. */
interface ChatAnalyticsEventsDelegate
