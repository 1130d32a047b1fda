/*
 * Implements PushClient on Firebase Cloud Messaging. getToken first returns the token cached in
 * FcmPushService.newToken and only suspends on a Firebase token request when that cache is empty.
 * deleteToken suspends on Firebase's delete task, whose listener clears the same cache, so the
 * next getToken goes back to Firebase. sendAck marks a received message as processed by sending an
 * ordered broadcast to Google Play services.
 */
package com.elvevan.android.push_lite.fcm

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.collection.ArrayMap
import com.elvevan.android.push_lite.PushClient
import com.elvevan.android.push_lite.exception.InvalidTokenException
import com.elvevan.android.push_lite.exception.NonCriticalTokenException
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.utils.getStringResourceByName
import com.google.firebase.messaging.FirebaseMessaging
import java.util.UUID
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * FCM push client.
 */
class FcmPushClient(context: Context) : PushClient() {

    /**
     * Read once at construction from a string resource named "gcm_defaultSenderId"; it backs
     * senderId and the ack address.
     */
    private val fcmSenderId = context.getStringResourceByName("gcm_defaultSenderId")

    /**
     * An empty cached token, for example right after deletion, triggers a request to Firebase; a
     * non-empty one returns at once with no network call.
     */
    @Throws(InvalidTokenException::class, NonCriticalTokenException::class)
    override suspend fun getToken(context: Context): String {
        val token = FcmPushService.newToken
        return if (TextUtils.isEmpty(token)) {
            requestTokenSuspend()
        } else {
            token
        }
    }

    /**
     * Errors thrown while starting the request are wrapped in InvalidTokenException; the task's
     * result or failure reaches the coroutine through TokenCompletedListener.
     */
    private suspend fun requestTokenSuspend(): String {
        return suspendCancellableCoroutine {
            try {
                FirebaseMessaging.getInstance().token.addOnCompleteListener(TokenCompletedListener(it))
            } catch (e: Throwable) {
                it.resumeWithException(InvalidTokenException(e))
            }
        }
    }

    /**
     * Unlike getToken, errors thrown while starting deletion are passed on unwrapped.
     */
    override suspend fun deleteToken(context: Context) {
        suspendCancellableCoroutine<Unit> {
            try {
                Logger.d("Start fcm token deleting")
                FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener(DeleteTokenCompletionListener<Void?>(it))
            } catch (e: Throwable) {
                it.resumeWithException(e)
            }
        }
    }

    override val libVersion: String get() {
        return "3.14.0"
    }

    /**
     * The service name "gcm" is also the key FcmPushService uses to look up this client.
     */
    override val pns: String get() {
        return GOOGLE_PUSH_NOTIFICATION_SERVICE
    }

    override val senderId: String get() {
        return fcmSenderId
    }

    /**
     * The message id in the ack is "ack" plus the given id, so "42" becomes "ack42"; a null id
     * falls back to a random UUID.
     */
    override fun sendAck(context: Context, messageId: String?) {
        val ackDataBundle = Bundle()
        ackDataBundle.putString("processed", "true")

        Logger.d("Send ack to FCM for messageId = %s", messageId)

        FirebaseMessaging.getInstance().apply {
            val appId = "$fcmSenderId@gcm.googleapis.com"
            val fields = Bundle()
            val keys = ArrayMap<String, String>(0)
            if (TextUtils.isEmpty(appId)) {
                throw IllegalArgumentException("Invalid to: $appId")
            }
            fields.putString("google.to", appId)
            if (messageId != null) {
                fields.putString("google.message_id", "ack$messageId")
            } else {
                fields.putString("google.message_id", UUID.randomUUID().toString())
            }
            val payload = Bundle()
            for ((key, value) in keys) {
                payload.putString(key, value)
            }
            payload.putAll(fields)
            fields.remove("from")
            if (TextUtils.isEmpty(payload.getString("google.to"))) {
                throw IllegalArgumentException("Missing 'to'")
            }
            // The intent is limited to the Play services package and needs the listed permission,
            // so only a receiver holding it gets the ack.
            val intent = Intent("com.google.android.gcm.intent.SEND")
            val emptyNavIntent = Intent()
            emptyNavIntent.`package` = "com.google.example.invalidpackage"
            intent.putExtra(
                "app",
                PendingIntent.getBroadcast(
                    b, 0,
                    emptyNavIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
            intent.`package` = "com.google.android.gms"
            intent.putExtras(payload)
            b.sendOrderedBroadcast(intent, "com.google.android.gtalkservice.permission.GTALK_SERVICE")

            Logger.d("Ack to FCM for messageId = %s is sent", messageId)
        }
    }

    companion object {
        /**
         * Names FCM both in client lookup and in token pairs and pushes passed to the workers.
         */
        const val GOOGLE_PUSH_NOTIFICATION_SERVICE = "gcm"
    }
}
