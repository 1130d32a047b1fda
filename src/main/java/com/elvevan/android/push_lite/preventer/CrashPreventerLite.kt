package com.elvevan.android.push_lite.preventer

import com.elvevan.android.push_lite.analytics.manager.EventManager

/**
 * The library's crash preventer: its uncaught-exception handler reports crashes in the library's
 * own classes and hands every other crash to the handler that was installed before it.
 */
class CrashPreventerLite(analyticsEventManager: EventManager) : CrashPreventerDefault(analyticsEventManager) {
    override val crashHandler: Thread.UncaughtExceptionHandler by lazy {
        PushLiteUncaughtExceptionHandler(Thread.getDefaultUncaughtExceptionHandler(), analyticsEventManager)
    }

    @Synchronized
    override fun enablePushLiteUncaughtExceptionHandler() {
        if (Thread.getDefaultUncaughtExceptionHandler() !is PushLiteUncaughtExceptionHandler) {
            Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        }
    }
}
