package notifications

/** The notifications screen's state: its [holder]. */
class NotifyState(@JvmField val holder: NotifyHolder)

/** Holds the notifications last shown on [host]. */
class NotifyHolder(@JvmField val host: NotifyHost) {
    @JvmField var shown: List<Any?> = emptyList()
}

/** The screen that shows notifications, once its [handler] is attached. */
class NotifyHost(@JvmField var handler: NotificationsHandler? = null)

/** Shows notifications: keeps every batch handed to it, in order. */
class NotificationsHandler {
    val batches = mutableListOf<List<Any?>>()
    fun show(notifications: List<Any?>) { batches += notifications }
}
