/*
 * RmsHelper turns RuStorePushClient's callback-based token task into a suspend function, so
 * RcmPushClient.getToken can await the result directly.
 */
package com.elvevan.android.push_lite.rustore

import com.elvevan.android.push_lite.exception.InvalidTokenException
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.rustore.sdk.pushclient.RuStorePushClient
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Helper for loading token from RuStore
 */
object RmsHelper {
    fun getRcmSenderId(): String = ""

    @Throws(InvalidTokenException::class)
    suspend fun requestRcmTokenSuspend(): String? = suspendCancellableCoroutine { continuation ->
        try {
            // Every failure, whether the task reports it or it is thrown while starting the task,
            // resumes as InvalidTokenException; success resumes with the task's token.
            val task = RuStorePushClient.getToken()
            task.addOnFailureListener {
                continuation.resumeWithException(InvalidTokenException("Internal rustore exception", it))
            }
            task.addOnSuccessListener {
                continuation.resume(it)
            }
        } catch (e: Throwable) {
            continuation.resumeWithException(InvalidTokenException(DEFAULT_ERROR_DESCRIPTION, e))
        }
    }

    /**
     * Also used as the message for RcmPushClient.deleteToken failures.
     */
    const val DEFAULT_ERROR_DESCRIPTION = "Internal rustore exception"
}
