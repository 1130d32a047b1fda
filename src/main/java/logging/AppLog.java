package logging;

import android.util.Log;

/**
 * The app's log. A line at or above [level] goes, under its tag prefixed with "AC", to the
 * external logger when one is set and to logcat otherwise.
 */
public final class AppLog {
    public static volatile LogLevel level = LogLevel.DEBUG;
    public static volatile ExternalLogger externalLogger;

    private AppLog() {
    }

    public static void debug(String tag, String message) {
        log(LogLevel.DEBUG, tag, message);
    }

    public static void warn(String tag, String message) {
        log(LogLevel.WARN, tag, message);
    }

    public static void error(String tag, String message) {
        log(LogLevel.ERROR, tag, message);
    }

    public static void log(LogLevel lineLevel, String tag, String message) {
        if (level.priority() > lineLevel.priority()) {
            return;
        }
        String fullTag = "AC".concat(tag);
        ExternalLogger external = externalLogger;
        if (external != null) {
            external.log(lineLevel.priority(), fullTag, message);
        } else {
            Log.println(lineLevel.priority(), fullTag, message);
        }
    }
}
