/*
 * RcmPushClient supplies RuStore push tokens through the shared PushClient contract. It first
 * returns the token cached by RcmPushService.onNewToken, and only when that is null or empty does
 * it ask RmsHelper to fetch one from RuStorePushClient. Deletion wraps RuStore's callback task in
 * a suspending call and clears the cached token on success, so a later getToken fetches a new
 * token. Failures reach callers as InvalidTokenException.
 */
package com.elvevan.android.push_lite.rustore

import android.content.Context
import android.util.Log
import com.elvevan.android.push_lite.PushClient
import com.elvevan.android.push_lite.exception.InvalidTokenException
import com.elvevan.android.push_lite.exception.NonCriticalTokenException
import com.elvevan.android.push_lite.logger.Logger
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.rustore.sdk.pushclient.RuStorePushClient
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Push Client implemetation for RuStore Push Notification Service.
 */
class RcmPushClient(context: Context) : PushClient() {

    override val pns = RUSTORE_PUSH_NOTIFICATION_SERVICE
    override val libVersion = "3.13.0"
    override val senderId = RmsHelper.getRcmSenderId()

    @Throws(InvalidTokenException::class, NonCriticalTokenException::class)
    override suspend fun getToken(context: Context): String {
        // A cached token from RcmPushService is returned without a RuStore request; null or empty
        // falls through to a fresh fetch.
        val token = RcmPushService.newPushToken
        if (!token.isNullOrEmpty()) {
            return token
        }

        val tokenResponse = RmsHelper.requestRcmTokenSuspend()
        if (tokenResponse.isNullOrEmpty()) {
            // lastErrors is lateinit, so reading it before assignment would throw; the check lets
            // the first stored RuStore error be attached as the cause only when one was recorded.
            if (RcmPushService.isLastErrorsInit()) {
                throw InvalidTokenException("Invalid token requested from RCM.", RcmPushService.lastErrors.first())
            } else {
                throw InvalidTokenException("Invalid token requested from RCM: $tokenResponse")
            }
        }

        return tokenResponse
    }

    override suspend fun deleteToken(context: Context) {
        // Suspends until one task listener resumes the continuation; task failures become
        // InvalidTokenException, while a throw while starting the task is rethrown unchanged.
        suspendCancellableCoroutine<Unit> { continuation ->
            try {
                Logger.d("Start rcm token deleting")
                val task = RuStorePushClient.deleteToken()
                task.addOnFailureListener {
                    Log.e("RuStorePushClient", "Unable to delete rcm token", it)
                    continuation.resumeWithException(
                        InvalidTokenException(
                            RmsHelper.DEFAULT_ERROR_DESCRIPTION,
                            it
                        )
                    )
                }
                task.addOnSuccessListener {
                    Logger.d("rcm token deleted successfully")
                    // Clearing the cache stops the next getToken from returning the deleted token.
                    RcmPushService.newPushToken = null
                    continuation.resume(Unit)
                }
            } catch (e: Throwable) {
                continuation.resumeWithException(e)
            }
        }
    }

    override fun sendAck(context: Context, messageId: String?) {
        Logger.d("SendAck logic not ready in rustore right now")
    }

    companion object {
        const val RUSTORE_PUSH_NOTIFICATION_SERVICE = "rcm"
    }
}
