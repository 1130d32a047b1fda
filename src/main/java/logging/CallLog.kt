package logging

import reporting.ErrorReporter

/** The call log: lines of the call code, through the app log. */
object CallLog {
    @JvmStatic
    fun info(tag: String, message: String) {
        AppLog.log(LogLevel.INFO, tag, message)
    }

    @JvmStatic
    fun error(error: Throwable) {
        ErrorReporter.logException(error, StringBuilder(), "CallLog")
    }
}
