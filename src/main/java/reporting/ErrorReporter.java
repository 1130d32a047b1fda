package reporting;

import android.util.Log;

import logging.AppLog;

/** Reports a caught exception to the app log as an error, with its stack trace. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void logException(Throwable error, StringBuilder prefix, String tag) {
        prefix.append(error.getMessage());
        prefix.append('\n');
        prefix.append(Log.getStackTraceString(error));
        AppLog.error(tag, prefix.toString());
    }
}
