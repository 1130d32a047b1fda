/*
 * Turns a formed push into an Android notification. generate first makes sure the channel exists,
 * then fills the builder from the push's fields, then builds. A -1 colour, an empty vibration list
 * or a null name leaves the builder's default in place. Every tap target is a PendingIntent to
 * NotificationHandlingActivity. The content tap uses index 0 and button i uses index i+1, so their
 * request codes differ.
 */
package com.elvevan.android.push_lite.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.elvevan.android.push_lite.NotificationHandlingActivity
import com.elvevan.android.push_lite.image.entity.ThumbnailImage
import com.elvevan.android.push_lite.notification.entity.PushAction
import com.elvevan.android.push_lite.notification.entity.PushNotificationFormed

/**
 * Builds the notification of a push: its channel, texts, colours, lights, vibration, sound, icons
 * and images, and the intents that a tap or a button sends to NotificationHandlingActivity with the
 * PushAction as extra "action".
 */
class NotificationGenerator(private val context: Context) {

    fun generate(messageData: PushNotificationFormed, builder: NotificationCompat.Builder): Notification {
        // On API 26+ the channel must exist before the notification is posted. It is created only
        // once, so later pushes with the same channelId keep the first push's lights, vibration
        // and sound.
        createChannel(messageData)
        with(messageData) {
            builder.setContentTitle(title)
                .setContentText(message)
                .setPriority(priority)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent(PushAction.DeepLinkAction(messageId, deepLink), 0))
            // A ThumbnailIconCompat or a resource id is used when given. Otherwise the app's icon
            // is used, or the platform info icon when the app's icon is 0.
            when (thumbnailIcon) {
                is ThumbnailImage.ThumbnailIconCompat -> builder.setSmallIcon(thumbnailIcon.iconCompat)
                is ThumbnailImage.ThumbnailIconId -> builder.setSmallIcon(thumbnailIcon.iconRes)
                null -> builder.setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_dialog_info)
            }
            // -1 is the unset value of both colour fields.
            if (thumbnailIconColor != -1) builder.setColor(thumbnailIconColor)
            if (lights != -1) builder.setLights(lights, LIGHTS_ON_MS, LIGHTS_OFF_MS)
            if (vibration.isNotEmpty()) builder.setVibrate(vibration.toLongArray())
            soundFileName?.let { builder.setSound(soundUri(it)) }
            // sentAt is shown only when it parses as a long, taken as epoch millis. Any other
            // value keeps the builder's default time.
            chlSentAt?.toLongOrNull()?.let { builder.setWhen(it).setShowWhen(true) }
            logoUrl?.let { builder.setLargeIcon(it) }
            // A big picture takes priority over big text. The big title and text fall back to the
            // normal title and message.
            if (bigPictureUrl != null) {
                builder.setStyle(
                    NotificationCompat.BigPictureStyle().bigPicture(bigPictureUrl)
                        .setBigContentTitle(bigTitle ?: title).setSummaryText(bigMessage ?: message)
                )
            } else if (bigTitle != null || bigMessage != null) {
                builder.setStyle(
                    NotificationCompat.BigTextStyle().setBigContentTitle(bigTitle ?: title).bigText(bigMessage ?: message)
                )
            }
            // Buttons get index+1 so that their request codes do not collide with the content
            // intent's 0.
            actions.forEachIndexed { index, action ->
                builder.addAction(0, action.buttonTitle, pendingIntent(action, index + 1))
            }
            // Each custom param is copied into the notification extras as a string.
            customParams.forEach { (key, value) -> builder.extras.putString(key, value) }
        }
        return builder.build()
    }

    private fun createChannel(messageData: PushNotificationFormed) {
        // Channels exist only from API 26. Below that, lights, vibration and sound come from the
        // builder alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // An existing channel is left unchanged.
        if (manager.getNotificationChannel(messageData.channelId) != null) return
        val channel = NotificationChannel(messageData.channelId, messageData.channelName, messageData.channelPriority)
        if (messageData.lights != -1) {
            channel.enableLights(true)
            channel.lightColor = messageData.lights
        }
        if (messageData.vibration.isNotEmpty()) {
            channel.enableVibration(true)
            channel.vibrationPattern = messageData.vibration.toLongArray()
        }
        messageData.soundFileName?.let { channel.setSound(soundUri(it), Notification.AUDIO_ATTRIBUTES_DEFAULT) }
        manager.createNotificationChannel(channel)
    }

    /** The push's sound in the host's res/raw. */
    private fun soundUri(name: String): Uri = Uri.parse("android.resource://${context.packageName}/raw/$name")

    private fun pendingIntent(action: PushAction, index: Int): PendingIntent {
        val intent = Intent(context, NotificationHandlingActivity::class.java)
            .putExtra("action", action)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The request code is messageId.hashCode()*31 + index; for example, hashCode 10 gives 310
        // for the tap and 311 for the first button. With FLAG_UPDATE_CURRENT, two intents to the
        // same activity with equal codes would share one PendingIntent, and the later extras would
        // overwrite the earlier ones.
        return PendingIntent.getActivity(
            context,
            action.messageId.hashCode() * 31 + index,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private companion object {
        /**
         * The notification light blinks one second on and one second off.
         */
        const val LIGHTS_ON_MS = 1000
        const val LIGHTS_OFF_MS = 1000
    }
}
