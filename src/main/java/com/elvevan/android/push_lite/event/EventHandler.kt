package com.elvevan.android.push_lite.event

import com.elvevan.android.push_lite.notification.entity.PushNotification

/** What the library does when a push is to be shown or hidden. */
interface EventHandler {
    fun onNewPushMessage(notification: PushNotification)
    fun onHidePushMessageByAction(messageId: String)
}
