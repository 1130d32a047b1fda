/*
 * Turns an Android Bundle of push extras into a PushNotification. map fills an empty notification
 * in three copy stages: first identity and text, then icons, colours, deep link and actions, then
 * sound, vibration, channel and leftover keys. The colour, action and vibration strings go through
 * shared parse helpers, which also receive the event manager. Any exception stops the stages, is
 * reported through sendAnalytics and logged, and the notification built up to that point is
 * returned, so map itself never throws to its caller.
 */
package com.elvevan.android.push_lite.notification.mapper

import android.os.Bundle
import android.util.Log
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.extentions.toModInt
import com.elvevan.android.push_lite.notification.entity.PushNotification
import com.elvevan.android.push_lite.utils.parseActions
import com.elvevan.android.push_lite.utils.parseColor
import com.elvevan.android.push_lite.utils.parseVibration

class BundleToNotificationMapper(
    private val analyticsEventManager: EventManager,
): Mapper<Bundle, PushNotification> {
    /**
     * EXTRA_SET_WHEN, EXTRA_ACTION_PARAMS and EXTRA_ACTION are declared here but are not in
     * knownKeySet, so when these keys are present they are copied into extraMap.
     */
    companion object{
        const val EXTRA_PS = "ps"
        const val EXTRA_SET_WHEN = "setWhen"
        const val EXTRA_MESSAGE = "alert"
        const val EXTRA_SESSION_KEY = "sessionKey"
        const val EXTRA_MESSAGE_ID = "messageId"
        const val EXTRA_SERVER_MESSAGE_ID = "serverMessageId"
        const val EXTRA_NEW_MESSAGES_AVAILABLE = "newMessagesAvailable"
        const val EXTRA_SOUND = "sound"
        const val EXTRA_THUMBNAIL_ICON_URL_KEY = "thumbnailIconUrl"
        const val EXTRA_THUMBNAIL_ICON_COLOR = "thumbnailIconColor"
        const val EXTRA_LARGE_ICON_URL_KEY = "bigContentLogoURL"
        const val EXTRA_LOGO_ICON_URL_KEY = "logoURL"
        const val EXTRA_PUSH_BIG_MESSAGE = "bigContentText"
        const val EXTRA_PUSH_BIG_TITLE = "bigContentTitle"
        const val EXTRA_ONLY_PUSH = "onlyPush"
        const val EXTRA_DEEP_LINK = "deeplink"
        const val EXTRA_ACTION_PARAMS = "action_params"
        const val EXTRA_ACTION = "action"
        const val EXTRA_ACTIONS = "actions"
        const val EXTRA_VIBRATE = "vibrate"
        const val EXTRA_LIGHTS = "lights"
        const val EXTRA_CHANNEL_NAME = "NotificationChannel"
        const val EXTRA_PUSH_TITLE = "title"
        const val EXTRA_CHL_SENT_AT = "chlSentAt"
    }

    // Keys handled by the mapper; all other bundle keys go to the extra map
    private val knownKeySet:Set<String> = setOf(
        EXTRA_PS,
        EXTRA_SESSION_KEY,
        EXTRA_MESSAGE_ID,
        EXTRA_SERVER_MESSAGE_ID,
        EXTRA_NEW_MESSAGES_AVAILABLE,
        EXTRA_CHL_SENT_AT,
        EXTRA_THUMBNAIL_ICON_URL_KEY,
        EXTRA_LOGO_ICON_URL_KEY,
        EXTRA_LARGE_ICON_URL_KEY,
        EXTRA_VIBRATE,
        EXTRA_LIGHTS,
        EXTRA_ACTIONS,
        EXTRA_ONLY_PUSH,
        EXTRA_DEEP_LINK,
        EXTRA_SOUND,
        EXTRA_THUMBNAIL_ICON_COLOR,
        EXTRA_CHANNEL_NAME,
        EXTRA_MESSAGE,
        EXTRA_PUSH_BIG_MESSAGE,
        EXTRA_PUSH_BIG_TITLE,
        EXTRA_PUSH_TITLE
    )


    override suspend fun map(input: Bundle): PushNotification {
        // Starting from emptyPush means a failure keeps only the fields copied before it. For
        // example, a non-numeric serverMessageId throws at toLong before the first copy, so the
        // empty push comes back unchanged.
        var result: PushNotification = PushNotification.emptyPush()
        try {
            val title = input.getString(EXTRA_PUSH_TITLE)
            val bigTitle =  input.getString(EXTRA_PUSH_BIG_TITLE)

            // A missing serverMessageId becomes "0", so id is then whatever toModInt yields for
            // 0L. mId keeps the raw string, while id is the derived Int.
            val mId = input.getString(EXTRA_SERVER_MESSAGE_ID)?:"0"
            val modInt = mId.toLong().toModInt()

            val message: String? =  input.getString(EXTRA_MESSAGE)
            // A missing alert becomes an empty message, but title, bigTitle, bigMessage and sentAt
            // stay null when their keys are absent.
            result = result.copy(
                id = modInt,
                mId = mId,
                title = title,
                bigTitle = bigTitle,
                message = message ?: "",
                bigMessage = input.getString(EXTRA_PUSH_BIG_MESSAGE),
                sentAt = input.getString(EXTRA_CHL_SENT_AT)
            )

            val lights = input.getString(EXTRA_LIGHTS)
            // Actions are parsed against the server message id, the same value stored as mId.
            val actions = parseActions(mId, input.getString(EXTRA_ACTIONS), analyticsEventManager)
            val deepLinkString = input.getString(EXTRA_DEEP_LINK)
            val smallIconColorString = input.getString(EXTRA_THUMBNAIL_ICON_COLOR)
            val smallIconLogoUrl = input.getString(EXTRA_THUMBNAIL_ICON_URL_KEY)
            val smallLogoUrl = input.getString(EXTRA_LOGO_ICON_URL_KEY)
            val bigLogoUrl = input.getString(EXTRA_LARGE_ICON_URL_KEY)

            val smallIconColor = parseColor(smallIconColorString, analyticsEventManager)

            result = result.copy(
                smallIconUrl = smallIconLogoUrl,
                smallLogoUrl = smallLogoUrl,
                bigLogoUrl = bigLogoUrl,
                lightsColor = parseColor(lights, analyticsEventManager),
                smallIconColor = smallIconColor,
                deepLink = deepLinkString,
                customActions = actions
            )

            val vibrateString = input.getString(EXTRA_VIBRATE)
            // A null or empty vibrate value skips parsing and gives an empty list.
            val vibrations = if(vibrateString.isNullOrEmpty()) listOf()
            else parseVibration(vibrateString, analyticsEventManager)

            val soundString =  input.getString(EXTRA_SOUND)
            // Keeps only the text before the first dot: "chime.mp3" gives "chime", a name with no
            // dot is kept whole, and a missing key stays null.
            val soundName = soundString?.substringBefore(".")

            // Name and title read the same key, so they are always equal, and both fall back to
            // "Default channel".
            val notificationChannelName = input.getString(EXTRA_CHANNEL_NAME)?:"Default channel"
            val notificationChannelTitle = input.getString(EXTRA_CHANNEL_NAME)?:"Default channel"

            val extTags = mutableMapOf<String, String?>()
            // Copies every key not in knownKeySet. For example, keys title, alert and campaign
            // leave only campaign. Bundle.getString returns null for a value that is not a String,
            // so such keys are stored with a null value.
            for (key in input.keySet().subtract(knownKeySet)) {
                extTags[key] = input.getString(key)
            }

            result = result.copy(
                soundName = soundName,
                vibrations = vibrations,
                notificationChannelName = notificationChannelName,
                notificationChannelTitle = notificationChannelTitle,
                extraMap = extTags
            )
        } catch (ex: Exception) {
            // Reports first and then logs. The exception is not rethrown, and the partial result
            // is returned below.
            sendAnalytics(ex, "BundleToNotificationMapper.map")
            Log.e("BundleNotifMapper", "parse exception${ex.message}")
        }
        return result
    }

    /**
     * Wraps the exception in an ExceptionEvent whose mechanism carries the given function name and
     * this class name, then hands it to the event manager.
     */
    private fun sendAnalytics(ex: Exception, funName: String) {
        val excEvent = ExceptionEvent(ex)
        excEvent.setMechanism(
            Mechanism(
                true,
                funName,
                "BundleNotificationMapper parse exception",
                false,
                mapOf(
                    "class" to "BundleToNotificationMapper",
                    "function" to funName
                )
            )
        )
        analyticsEventManager.transferExceptionEvent(excEvent)
    }
}
