package logging;

import android.util.Log;

/** The app's log: writes a message when its level is at least the level in force. */
public final class AppLog {
    public static volatile LogLevel level = LogLevel.DEBUG;

    private AppLog() {}

    public static void debug(String tag, String message) {
        log(LogLevel.DEBUG, Log.DEBUG, tag, message);
    }

    public static void error(String tag, String message) {
        log(LogLevel.ERROR, Log.ERROR, tag, message);
    }

    private static void log(LogLevel at, int priority, String tag, String message) {
        if (at.ordinal() >= level.ordinal()) {
            Log.println(priority, tag, message);
        }
    }
}
