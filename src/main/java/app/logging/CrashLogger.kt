/*
 * Writes crash-reporting messages to the Android log under one tag.
 */
package app.logging

import android.util.Log

/** Logs crash-reporting messages under one tag. */
class CrashLogger(val tag: String) {
    fun debug(message: String) {
        // Debug messages are written only when the debug level is loggable for that tag, while
        // warnings are always written.
        if (Log.isLoggable(tag, Log.DEBUG)) Log.d(tag, message)
    }

    fun warn(throwable: Throwable?, message: String) {
        Log.w(tag, message, throwable)
    }

    companion object {
        @JvmField
        val DEFAULT = CrashLogger("FirebaseCrashlytics")
    }
}
