/*
 * Holds the prepared content of one push notification: texts, styling, channel settings, button
 * actions, custom parameters and already decoded images. The companion mapper builds it from a
 * PushNotification. Fields the mapper does not copy keep their defaults, so the three image fields
 * stay null and both priorities stay high until set separately, for example with copy.
 */
package com.elvevan.android.push_lite.notification.entity

import android.app.NotificationManager
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import com.elvevan.android.push_lite.image.entity.ThumbnailImage

data class PushNotificationFormed(
    val id: Int,
    val messageId: String,
    val title: String? = null,
    val bigTitle: String? = null,
    val message: String? = null,
    val bigMessage: String? = null,
    val lights: Int = -1,
    val thumbnailIconColor: Int = -1,
    val soundFileName: String? = null,
    val vibration: List<Long> = emptyList(),
    val chlSentAt: String? = null,
    val deepLink: String? = null,
    val actions: List<PushAction.ButtonAction> = emptyList(),
    val priority: Int = NotificationCompat.PRIORITY_HIGH,
    val channelId: String = "Default channel",
    val channelName: String = "Default channel",
    val channelPriority: Int = NotificationManager.IMPORTANCE_HIGH,
    val customParams: Map<String, String> = mutableMapOf(),
    val thumbnailIcon: ThumbnailImage? = null,
    val logoUrl: Bitmap? = null,
    val bigPictureUrl: Bitmap? = null
) {
    companion object {
        /**
         * Copies field by field and gives the mapper's own PushNotification id and messageId to
         * the result unchanged.
         */
        fun mapFromPushNotification(notification: PushNotification): PushNotificationFormed {
            with(notification) {
                return PushNotificationFormed(
                    id = id,
                    messageId = messageId,
                    title = title,
                    bigTitle = bigTitle,
                    message = message,
                    bigMessage = bigMessage,
                    chlSentAt = chlSentAt,
                    thumbnailIconColor = thumbnailIconColor,
                    lights = lights,
                    actions = actions,
                    deepLink = deepLink,
                    channelId = channelId,
                    channelName = channelName,
                    vibration = vibration,
                    customParams = customParams,
                    soundFileName = soundFileName
                )
            }
        }
    }
}
