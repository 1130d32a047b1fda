/*
 * Receives Huawei push callbacks. Refreshed tokens are cached in the companion's newPushToken,
 * which HcmPushClient and HmsHelper also read and clear, and they are registered through
 * RegistrationWorker only when they change. Incoming messages have their data map turned into a
 * Bundle and passed to PushSenderWorker. A token error starts a bounded retry of the token
 * request, and any token it obtains goes through the same onNewToken path.
 */
package com.elvevan.android.push_lite.huawei

import android.os.Bundle
import android.text.TextUtils

import com.elvevan.android.push_lite.PushSenderWorker
import com.elvevan.android.push_lite.RegistrationWorker
import com.elvevan.android.push_lite.huawei.HcmPushClient.Companion.HUAWEI_PUSH_NOTIFICATION_SERVICE
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.utils.BundleTools
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage

open class HcmPushService : HmsMessageService() {
    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        Logger.d("On HCM token refresh: %s", newToken)
        if (!TextUtils.isEmpty(newToken)) {
            // Skipping an unchanged token avoids registering the same value twice.
            if (newToken != newPushToken) {
                newPushToken = newToken
                RegistrationWorker.Companion.register(this, Pair(HUAWEI_PUSH_NOTIFICATION_SERVICE, newPushToken))
            }
        }
    }

    /**
     * Handled the same way as the one-argument form, and the bundle is not read.
     */
    fun onNewToken(newToken: String?, bundle: Bundle?) {
        super.onNewToken(newToken)
        Logger.d("On HCM token refresh: %s", newToken)
        if (!TextUtils.isEmpty(newToken)) {
            if (newToken != newPushToken) {
                newPushToken = newToken
                RegistrationWorker.Companion.register(this, Pair(HUAWEI_PUSH_NOTIFICATION_SERVICE, newPushToken))
            }
        }
    }

    /**
     * Starts at 1 and is not reset. The first onTokenError raises it to 2, and if that request
     * throws or returns nothing it goes to 3, which gives at most two requests. Later errors on
     * the same instance get one request each.
     */
    private var attemptCounter = 1

    // Retries the token request while attempts remain
    private fun requestToken() {
        attemptCounter++
        try {
            var tmpToken = HmsHelper.requestTokenFromHcm(applicationContext)
            if ((tmpToken == null || tmpToken.isEmpty()) && attemptCounter <= MAX_ATTEMPTS) {
                requestToken()
            } else if (!tmpToken.isNullOrEmpty()) {
                // A token the retry obtains is cached and registered as one from onNewToken.
                onNewToken(tmpToken)
            }
        } catch (e: Exception) {
            if (attemptCounter <= MAX_ATTEMPTS) {
                requestToken()
            }
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Logger.d("Message received from HCM: %s", message.toString())
        Logger.d("Sending push received (to server and HCM)")
        PushSenderWorker.onNewPush(this, HUAWEI_PUSH_NOTIFICATION_SERVICE, parseRemoteMessage(message))
    }

    fun parseRemoteMessage(remoteMessage: RemoteMessage): Bundle {
        return BundleTools.dataToBundle(remoteMessage.data)
    }

    fun onMessageSent(s: String) {
        Logger.d("onMessageSent : s= %s", s)
    }

    fun onSendError(s: String, e: Exception) {
        Logger.d("onSendError : s= " + s + " e = " + e.message)
    }

    override fun onTokenError(e: Exception) {
        requestToken()
        super.onTokenError(e)
    }

    companion object {
        private const val MAX_ATTEMPTS = 2
        var newPushToken: String? = null
    }
}
