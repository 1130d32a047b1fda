/*
 * Builds a PushNotification from a PushMessage whose fields may sit in its pushAttributes map or
 * in a JSON fullMessage. Each field is looked up through getString, which prefers the attribute
 * and falls back to parsing fullMessage. The displayed text comes from getMessageString, which can
 * also fall back to shortMessage. map fills an empty notification in three copy stages like the
 * bundle mapper. On any exception it reports through sendAnalytics, logs, and returns what was
 * built so far.
 */
package com.elvevan.android.push_lite.notification.mapper

import android.util.Log
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.extentions.toModInt
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.notification.entity.PushNotification
import com.elvevan.android.push_lite.repo.push.remote.model.PushMessage
import com.elvevan.android.push_lite.utils.parseActions
import com.elvevan.android.push_lite.utils.parseColor
import com.elvevan.android.push_lite.utils.parseVibration
import org.json.JSONException
import org.json.JSONObject

class PushMessagesToNotificationMapper(
    private val analyticsEventManager: EventManager,
): Mapper<PushMessage, PushNotification> {
    /**
     * PUSH_MESSAGE is not in knownKeySet, so when pushNotificationText arrives as an attribute it
     * is also copied into extraMap.
     */
    companion object{
        const val PUSH_MESSAGE = "pushNotificationText"
        const val PUSH_TITLE = "title"
        const val PUSH_BIG_MESSAGE = "bigContentText"
        const val PUSH_BIG_TITLE = "bigContentTitle"
        const val DEEP_LINK = "deeplink"
        const val THUMBNAIL_ICON_COLOR = "thumbnailIconColor"
        const val THUMBNAIL_ICON_URL = "thumbnailIconURL"
        const val LOGO_ICON_URL = "logoURL"
        const val BIG_CONTENT_LOGO_URL = "bigContentLogoURL"
        const val LIGHTS  = "lights"
        const val ACTIONS = "actions"
        const val VIBRATE = "vibrate"
        const val SOUND = "sound"
        const val CHANNEL_NAME =  "NotificationChannel"
    }

    // Keys handled by the mapper; all other push attributes go to the extra map
    private val knownKeySet:Set<String> = setOf(
        SOUND ,
        DEEP_LINK ,
        VIBRATE ,
        THUMBNAIL_ICON_URL,
        BIG_CONTENT_LOGO_URL,
        LOGO_ICON_URL,
        PUSH_BIG_MESSAGE,
        CHANNEL_NAME,
        PUSH_BIG_TITLE,
        PUSH_TITLE,
        THUMBNAIL_ICON_COLOR,
        ACTIONS,
        LIGHTS
    )

    override suspend fun map(input: PushMessage): PushNotification {
        var result = PushNotification.emptyPush()
        try{
            val title: String? = getString(input, PUSH_TITLE)
            val message = getMessageString(input)
            val bigTitle = getString(input, PUSH_BIG_TITLE)

            // Only the part after the last colon is converted: "0:12345" gives "12345", and an id
            // with no colon is used whole. A non-numeric tail throws at toLong, which is caught
            // below and leaves the empty push.
            val mId = input.messageId.split(":").last()
            val modMid = mId.toLong().toModInt()

            // mId keeps the full messageId, colon prefix included, while id is derived from the
            // tail alone.
            result = result.copy(
                id = modMid,
                mId = input.messageId,
                message = message,
                title = title,
                bigTitle = bigTitle,
                bigMessage = getString(input, PUSH_BIG_MESSAGE)
            )

            val lights = getString(input, LIGHTS)
            // Unlike the bundle mapper, actions are parsed against the full messageId, not the
            // numeric tail.
            val actions = parseActions(
                input.messageId,
                getString(input, ACTIONS),
                analyticsEventManager
            )
            val deepLinkString = getString(input, DEEP_LINK)
            val smallIconColorString = getString(input, THUMBNAIL_ICON_COLOR)
            val smallIconLogoUrl = getString(input, THUMBNAIL_ICON_URL)
            val smallLogoUrl = getString(input, LOGO_ICON_URL)
            val bigLogoUrl = getString(input, BIG_CONTENT_LOGO_URL)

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

            val vibrateString = getString(input, VIBRATE)
            // A null or empty vibrate value yields an empty list without calling parseVibration.
            val vibrations = if(vibrateString.isNullOrEmpty()) listOf()
                else parseVibration(vibrateString, analyticsEventManager)

            val soundString =  getString(input, SOUND)
            // "chime.mp3" becomes "chime"; a value without a dot is kept whole.
            val soundName = soundString?.substringBefore(".")

            // Name and title come from the same key and share the "Default channel" fallback.
            val notificationChannelName = getString(input, CHANNEL_NAME)?:"Default channel"
            val notificationChannelTitle = getString(input, CHANNEL_NAME)?:"Default channel"

            val extTags = mutableMapOf<String, String?>()
            val pushAttributes = input.pushAttributes
            // Extra keys come only from pushAttributes. Keys present only in fullMessage never
            // reach extraMap, and null or empty attributes leave the map empty.
            if (!pushAttributes.isNullOrEmpty()) {
                for (key in pushAttributes.keys.subtract(knownKeySet)) {
                    // getString returns the attribute when it is non-null. A key mapped to null
                    // falls through to the fullMessage lookup.
                    extTags[key] = getString(input, key)
                }
            }

            result = result.copy(
                soundName = soundName,
                vibrations = vibrations,
                notificationChannelName = notificationChannelName,
                notificationChannelTitle = notificationChannelTitle,
                extraMap = extTags
            )

        }catch (ex: Exception) {
            sendAnalytics(ex, "PushMessagesToNotificationMapper.map")
            Log.e("PushMsgNotifMapper", "parse exception ${ex.message}")
        }
        return result
    }

    /**
     * Return message that should be shown in notification.
     * Takes pushNotificationText from the push attributes or from the full message;
     * if the full message can't be parsed, the short message is used.
     */
    private fun getMessageString(pushMessageObject: PushMessage):String? {
        // A pushNotificationText attribute wins over anything in fullMessage.
        var message: String? = pushMessageObject.pushAttributes?.get(PUSH_MESSAGE)
        if (message != null) {
            return message
        }
        // With no fullMessage the result is null here; shortMessage is not consulted in that case.
        var json: String? = pushMessageObject.fullMessage
        if (json != null) {
            try {
                // A fullMessage that parses but lacks the key yields null and skips the
                // shortMessage fallback. Only a thrown exception, such as malformed JSON, triggers
                // the fallback and the analytics report.
                message = parseFullMessage(PUSH_MESSAGE, json)
            } catch (e: Exception) {
                Logger.d(
                    "PushMessagesTNMapper",
                    "Couldn't find the " + PUSH_MESSAGE + " parameter for auto-drawing. Using shortMessage instead."
                )
                sendAnalytics(
                    Exception(
                        "Couldn't find the " + PUSH_MESSAGE + " parameter for auto-drawing. Using shortMessage instead.",
                        e
                    ),
                    "parseFullMessage()"
                )
                message = pushMessageObject.shortMessage
            }
        }
        return message
    }

    /**
     * The lookup order is a non-null attribute first, then the same key in fullMessage. Parse
     * failures are swallowed, so malformed JSON just gives null. fullMessage is parsed again on
     * every call that reaches it.
     */
    private fun getString(input: PushMessage, key: String): String? {
        var result:String? = null
        input.pushAttributes?.let {
            result = it[key]
            if(result != null) return result
        }
        input.fullMessage?.let {
            try {
                result = parseFullMessage(key, it)
            } catch (ex: Exception) {

            }
        }
        return result
    }

    @Throws(JSONException::class)
    private fun parseFullMessage(key: String, json: String): String? {
        // The JSONObject constructor throws JSONException for malformed text, which propagates to
        // the caller.
        val jsonObject = JSONObject(json)

        // has() is checked first, so an absent key returns null instead of making getString throw.
        return if (jsonObject.has(key)) {
            jsonObject.getString(key)
        } else {
            null
        }
    }

    /**
     * Same reporting as the bundle mapper, tagged with this class name and the given function
     * name.
     */
    private fun sendAnalytics(ex: Exception, funName: String) {
        val excEvent = ExceptionEvent(ex)
        excEvent.setMechanism(
            Mechanism(
                true,
                funName,
                "PushMessageNotificationMapper parse exception",
                false,
                mapOf(
                    "class" to "PushMessagesToNotificationMapper",
                    "function" to funName
                )
            )
        )
        analyticsEventManager.transferExceptionEvent(excEvent)
    }


}
