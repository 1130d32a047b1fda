/*
 * Receives Firebase callbacks for the library. onCreate sets up the proxy configuration, which
 * onMessageReceived uses to find the FCM push client. A message is passed to PushSenderWorker as a
 * bundle only when its sender matches that client's sender id, or when configuration allows any
 * sender. New tokens are cached in the companion's newToken, which FcmPushClient reads and
 * deletion clears, and are then sent for registration through RegistrationWorker.
 */
package com.elvevan.android.push_lite.fcm

import android.text.TextUtils
import com.elvevan.android.push_lite.PushClient
import com.elvevan.android.push_lite.PushSenderWorker
import com.elvevan.android.push_lite.RegistrationWorker
import com.elvevan.android.push_lite.fcm.FcmPushClient.Companion.GOOGLE_PUSH_NOTIFICATION_SERVICE
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.config.proxy.LiteProxyConfiguration
import com.elvevan.android.push_lite.repo.config.proxy.ProxyConfiguration
import com.elvevan.android.push_lite.utils.BundleTools
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

open class FcmPushService : FirebaseMessagingService() {

    override fun onCreate() {
        super.onCreate()

        // Created in onCreate so it exists before any callback. If it is null, the client lookup
        // returns null and messages are dropped.
        proxyConfiguration = LiteProxyConfiguration(applicationContext)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        Logger.d("Message received from FCM: %s", message.toString())
        Logger.d("Sending push received (to server and FCM)")

        val sender = message.from

        val pushClient = getFcmPushClient()
        if (pushClient == null) {
            Logger.d("Push client does not exist.")
            return
        }
        val pushClientSenderId = pushClient.senderId
        // A missing configuration or channel config counts as false. Example: sender "123" and
        // client sender id "456" with the flag false means the message is dropped; with the flag
        // true it is forwarded.
        val logToServerAnyway = proxyConfiguration?.fcmChanelConfig?.ignoreDefaultSender ?: false
        if (pushClientSenderId != sender && !logToServerAnyway) {
            Logger.d("Push is send via FCM from other client: %s", sender)
            return
        }

        Logger.d("On new push via FCM")
        PushSenderWorker.onNewPush(
            this,
            GOOGLE_PUSH_NOTIFICATION_SERVICE,
            BundleTools.dataToBundle(message.data)
        )
    }

    override fun onNewToken(token: String) {
        Logger.d("On new token call: %s", token)
        // Empty tokens and repeats of the cached token are skipped, so the same token isn't
        // registered twice.
        if (!TextUtils.isEmpty(token) && token != newToken) {
            Logger.d("On FCM token refresh: %s", token)
            newToken = token
            val tokenPair = Pair(GOOGLE_PUSH_NOTIFICATION_SERVICE, newToken)
            RegistrationWorker.register(this, tokenPair)
        }
    }

    /**
     * The error is logged, then handled by the base class as usual.
     */
    override fun onSendError(msgId: String, exception: Exception) {
        Logger.e(msgId, exception)
        super.onSendError(msgId, exception)
    }

    private fun getFcmPushClient(): PushClient? {
        return proxyConfiguration?.getPushClient(GOOGLE_PUSH_NOTIFICATION_SERVICE)
    }

    private var proxyConfiguration: ProxyConfiguration? = null

    companion object {
        /**
         * Held only in memory for the process; an empty value means no token is known, and it
         * starts empty each time the process starts.
         */
        var newToken: String = ""
    }
}
