/*
 * Adapts a Google Play services token Task to a suspended coroutine. A successful result is
 * logged, stored in FcmPushService.newToken and used to resume the continuation, while a failure
 * resumes it with an exception.
 */
package com.elvevan.android.push_lite.fcm

import com.elvevan.android.push_lite.exception.InvalidTokenException
import com.elvevan.android.push_lite.exception.NonCriticalTokenException
import com.elvevan.android.push_lite.logger.Logger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

class TokenCompletedListener(private val cont: CancellableContinuation<String>) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            Logger.d("FCM token " + task.result)
            FcmPushService.newToken = task.result
            cont.resume(FcmPushService.newToken)
        } else {
            val e = task.exception
            if (e != null) {
                // A failure that carries a cause is wrapped as NonCriticalTokenException, and one
                // without a cause becomes InvalidTokenException.
                cont.resumeWithException(NonCriticalTokenException(e))
            } else {
                cont.resumeWithException(InvalidTokenException("FCM token unsuccessful without info"))
            }
        }
    }
}
