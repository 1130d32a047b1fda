package com.elvevan.android.push_lite.fcm

import com.elvevan.android.push_lite.logger.Logger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class DeleteTokenCompletionListener<TResult>(
    private val cont: CancellableContinuation<Unit>
) : OnCompleteListener<TResult> {
    override fun onComplete(deleteTokenTask: Task<TResult>) {
        // On success the cached token is cleared, so the next getToken asks Firebase. Otherwise
        // the coroutine fails with the task's exception, or with an UnknownError if that is null.
        if (deleteTokenTask.isSuccessful) {
            FcmPushService.newToken = ""
            Logger.d("fcm token deleted successfully")
            cont.resume(Unit)
        } else {
            cont.resumeWithException(deleteTokenTask.exception ?: UnknownError("deleteTokenTask exception == null"))
        }
    }
}
