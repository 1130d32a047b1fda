package notifications

/** A notification, by its id. */
data class NotificationModel(val id: Long, val title: String)
