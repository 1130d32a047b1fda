package actions

import notifications.NotificationsHandler
import notifications.NotifyHolder

/** Hands [notifications] to a screen's handler; [kind] 3 shows them through [holder]. */
class NotificationsAction(@JvmField val kind: Int, @JvmField val holder: NotifyHolder, @JvmField val notifications: List<Any?>) {
    fun invoke(handler: NotificationsHandler) {
        holder.shown = notifications
        handler.show(notifications)
    }
}
