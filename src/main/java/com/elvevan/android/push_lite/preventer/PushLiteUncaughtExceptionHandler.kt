/*
 * Handles uncaught exceptions by reporting and swallowing those traced to this library, and
 * forwards all others to defaultHandler. It scans the frames of the throwable and of its direct
 * cause. The first frame that matches the library package pattern produces one Error-level
 * ExceptionEvent and a debug log, and then the method returns.
 */
package com.elvevan.android.push_lite.preventer

import com.elvevan.android.push_lite.analytics.data.events.EventLevel
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.logger.Logger

internal class PushLiteUncaughtExceptionHandler(
    private val defaultHandler: Thread.UncaughtExceptionHandler?,
    private val analyticsEventManager: EventManager
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        val stackTrace = mutableListOf<StackTraceElement>()
        stackTrace.addAll(e.stackTrace.asList())
        // Only the direct cause is added here, so deeper causes are not scanned.
        stackTrace.addAll(e.cause?.stackTrace?.asList() ?: emptyList())
        if (stackTrace.isNotEmpty()) {
            stackTrace.forEach {
                // The pattern is unanchored and each dot matches any character, so any class name
                // that contains the prefix matches.
                if ("com.elvevan.android.push_lite.*".toRegex().containsMatchIn(it.className)) {
                    // The original throwable is wrapped in a RuntimeException, so it becomes the
                    // cause of the reported exception.
                    val event = ExceptionEvent(RuntimeException(e))
                    event.level = EventLevel.Error
                    event.mechanism = Mechanism(
                        true,
                        "generic",
                        "PushLiteUncaughtExceptionHandler",
                        true
                    )
                    analyticsEventManager.transferExceptionEvent(event)
                    Logger.d(
                        "CrashPreventer",
                        "msg",
                        e
                    )
                    return
                }
            }
        }

        // When defaultHandler is null, an exception that matched no frame goes nowhere.
        defaultHandler?.uncaughtException(t, e)
    }
}
