/*
 * Gives coroutine workers one shared failure path: subclasses do their work in doWorkLite, and
 * doWork runs it, reports any throwable as an ExceptionEvent through analyticsEventManager, and
 * returns failure instead of letting the throwable escape.
 */
package com.elvevan.android.push_lite

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.manager.EventManager

abstract class DefaultCoWorker(private val context: Context, workerParameters: WorkerParameters): CoroutineWorker(context, workerParameters) {

    /**
     * Must be assigned before doWork can reach its catch branch, which reads it; if it is still
     * unset there, UninitializedPropertyAccessException is thrown.
     */
    lateinit var analyticsEventManager: EventManager

    override suspend fun doWork(): Result {
        return try {
            doWorkLite()
        } catch (throwable: Throwable) {
            ExceptionEvent(throwable)
                .apply {
                    // The tag map names DefaultCoWorker and doWorkLite as the source, whichever
                    // subclass actually failed.
                    mechanism = Mechanism(true, "Common worker throwable", "Common handler for all types uncaught throwable in lite workers", true, mapOf("class" to "DefaultCoWorker", "function" to "doWorkLite()"))
                }
                .also {
                    analyticsEventManager.transferExceptionEvent(it)
                }
            Result.failure()
        }
    }

    abstract suspend fun doWorkLite(): Result
}
