/*
 * Posts and cancels Android notifications for push messages. notify skips the empty push.
 * Otherwise, on a background IO coroutine, it loads a thumbnail and two bitmaps from the message's
 * URLs and copies them into the formed notification data. It then switches to the main thread,
 * where the NotificationGenerator builds the notification with a builder for the message's channel
 * before it is posted. cancel turns a message id string into an integer notification id and
 * removes that notification.
 */
package com.elvevan.android.push_lite.notification.creator

import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import com.elvevan.android.push_lite.extentions.toModInt
import com.elvevan.android.push_lite.image.ImageDownloaderRepo
import com.elvevan.android.push_lite.image.entity.ThumbnailImage
import com.elvevan.android.push_lite.notification.NotificationGenerator
import com.elvevan.android.push_lite.notification.entity.PushNotification
import com.elvevan.android.push_lite.notification.entity.PushNotificationFormed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewPushMessageNotifier(
    private val context: Context,
    private val notifyGenerator: NotificationGenerator,
    private val imageDownloaderRepo: ImageDownloaderRepo
) {

    /**
     * SupervisorJob keeps one failed load from cancelling the scope, so later notify calls still
     * launch.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun cancel(messageId: String) {
        // Non-numeric ids are split on ':' and the last part is used as the number
        val id = try {
            messageId.toLong().toModInt()
        } catch (e: NumberFormatException) {
            // If the part after the last ':' is not numeric either, this throws
            // NumberFormatException out of cancel.
            messageId.split(":").last().toLong().toModInt()
        }

        notificationManager.cancel(id)
    }

    fun notify(message: PushNotification) {
        val notificationBuilder =
            NotificationCompat.Builder(context, message.channelId)

        // A message equal to emptyPush() posts nothing and starts no coroutine.
        if (message == PushNotification.emptyPush())
            return

        // The three loads run one after another, and each nullable result is copied in as is.
        ioScope.launch {
            val thumbnailIcon: ThumbnailImage? = imageDownloaderRepo.loadThumbnailIcon(urlStr = message.thumbnailIconUrl)
            val logoUrlIcon: Bitmap? = imageDownloaderRepo.loadBitmap(urlStr = message.logoUrl)
            val bigPictureIcon: Bitmap? = imageDownloaderRepo.loadBitmap(urlStr = message.bigPictureUrl)

            val pendingNotificationData = PushNotificationFormed
                .mapFromPushNotification(notification = message)
                .copy(thumbnailIcon = thumbnailIcon, logoUrl = logoUrlIcon, bigPictureUrl = bigPictureIcon)

            withContext(Dispatchers.Main){
                // Posting under an id that is already shown replaces that notification.
                notificationManager.notify(
                    message.id,
                    notifyGenerator.generate(
                        messageData = pendingNotificationData,
                        builder = notificationBuilder
                    )
                )
            }
        }



    }
}
