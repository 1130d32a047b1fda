package errors

import android.util.Log

object ErrorReporter {
    /** Logs the error under the tag, its message after the given prefix. */
    @JvmStatic
    fun report(error: Throwable, prefix: StringBuilder, tag: String) {
        Log.e(tag, prefix.append(error.message ?: error.toString()).toString(), error)
    }

    /** Logs the error under this reporter's own tag. */
    @JvmStatic
    fun report(error: Throwable) = report(error, StringBuilder(), "ErrorReporter")
}
