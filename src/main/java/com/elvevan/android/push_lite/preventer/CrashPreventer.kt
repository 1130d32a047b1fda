/*
 * Declares wrappers that run blocks and absorb their failures, with blocking variants for suspend
 * blocks, plus an uncaught-exception handler hook.
 */
package com.elvevan.android.push_lite.preventer

import kotlin.reflect.KClass

interface CrashPreventer {
    /**
     * Returns defaultValue instead of the result when function throws.
     */
    fun <T> wrap(defaultValue: T, function: () -> T): T
    fun  wrap( function: () -> Unit)
    fun  wrapCoBlocking(function: suspend () -> Unit)
    fun wrapCoBlockingThrow(exceptionClass:  KClass<out Throwable>, function: suspend () -> Unit)

    val crashHandler: Thread.UncaughtExceptionHandler
    fun enablePushLiteUncaughtExceptionHandler()
}
