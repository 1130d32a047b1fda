package logging;

/**
 * A sink the host may set as AppLog.externalLogger to receive the app's log lines instead of
 * logcat.
 */
public interface ExternalLogger {
    void log(int priority, String tag, String message);
}
