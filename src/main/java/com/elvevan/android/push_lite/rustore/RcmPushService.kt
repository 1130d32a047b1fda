package com.elvevan.android.push_lite.rustore

import android.os.Bundle
import com.elvevan.android.push_lite.PushSenderWorker
import com.elvevan.android.push_lite.RegistrationWorker
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.utils.BundleTools
import ru.rustore.sdk.pushclient.messaging.exception.RuStorePushClientException
import ru.rustore.sdk.pushclient.messaging.model.RemoteMessage
import ru.rustore.sdk.pushclient.messaging.service.RuStoreMessagingService

/**
 * RuStore push service that passes new RCM tokens and received messages to the SDK.
 */
open class RcmPushService : RuStoreMessagingService() {

    companion object {
        /**
         * Read by RcmPushClient.getToken as a cache and set to null there after a token is
         * deleted.
         */
        var newPushToken: String? = null
        lateinit var lastErrors: List<RuStorePushClientException>

        /**
         * Guards reads of the lateinit lastErrors, which throw until it is assigned.
         */
        fun isLastErrorsInit(): Boolean {
            return ::lastErrors.isInitialized
        }
    }

    /**
     * Saves a new token received from RCM and registers it.
     */
    override fun onNewToken(token: String) {
        Logger.d("On RCM token refresh: %s", token)
        // Skipping empty and unchanged tokens keeps registration to once per distinct token.
        if (token.isNotEmpty() && token != newPushToken) {
            newPushToken = token
            RegistrationWorker.register(this, "rcm" to token)
        }
    }

    /**
     * Passes the push message received from RCM to the SDK.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        Logger.d("Message received from RCM: %s", message.toString())

        Logger.d("Sending push received (to server and RCM)")

        // Our SDK logic to send this PUSH to the library consumer
        PushSenderWorker.onNewPush(this, "rcm", parseRemoteMessage(message))
    }

    override fun onDeletedMessages() {
        Logger.d("calls onDeletedMessages: do nothing")
    }

    override fun onError(errors: List<RuStorePushClientException>) {
        super.onError(errors)
    }

    /**
     * Converts the RCM message data into a bundle.
     */
    fun parseRemoteMessage(remoteMessage: RemoteMessage): Bundle {
        // Only the message's data field goes into the bundle.
        return BundleTools.dataToBundle(remoteMessage.data)
    }
}
