/*
 * Implements the wrappers by running each block in a try that catches Throwable, wraps it in an
 * ExceptionEvent and passes it to analyticsEventManager. Suspend variants use runBlocking, which
 * blocks the calling thread until the block ends. Subclasses supply crashHandler and
 * enablePushLiteUncaughtExceptionHandler.
 */
package com.elvevan.android.push_lite.preventer

import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.manager.EventManager
import kotlinx.coroutines.runBlocking
import kotlin.reflect.KClass

abstract class CrashPreventerDefault(
    val analyticsEventManager: EventManager
) : CrashPreventer {

    /**
     * Catches every Throwable, including Errors, reports it and returns defaultValue as the fallback
     * result.
     */
    override fun <T> wrap(defaultValue: T, function: () -> T): T {
        return try {
            function()
        } catch (e: Throwable) {
            val event = ExceptionEvent(e)
            analyticsEventManager.transferExceptionEvent(event)
            defaultValue
        }
    }

    /**
     * A failure ends the call after it is reported, and the caller gets nothing back.
     */
    override fun wrap(function: () -> Unit) {
        try {
            function()
        } catch (e: Throwable) {
            val event = ExceptionEvent(e)
            analyticsEventManager.transferExceptionEvent(event)
        }
    }

    override fun  wrapCoBlocking(function: suspend () -> Unit) {
        // Catching Throwable also catches CancellationException, so a cancellation inside the
        // block is reported rather than propagated.
        runBlocking {
            try {
                function()
            } catch (e: Throwable) {
                val event = ExceptionEvent(e)
                analyticsEventManager.transferExceptionEvent(event)
            }
        }
    }

    // Rethrows only exceptions of exactly the given class; everything else is reported
    override fun  wrapCoBlockingThrow(exceptionClass:  KClass<out Throwable>, function: suspend () -> Unit) {
        runBlocking {
            try {
                function()
            } catch (e: Throwable) {
                // Here the class must match exactly. With IOException::class, an IOException
                // escapes, but a FileNotFoundException is reported.
                if (e::class == exceptionClass) {
                    // The exception propagates out of runBlocking to the caller.
                    throw e
                }
                val event = ExceptionEvent(e)
                analyticsEventManager.transferExceptionEvent(event)
            }
        }
    }
}
