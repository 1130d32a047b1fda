package logging;

/**
 * Levels of the app log, most verbose first. The priority is android.util.Log's for the same
 * level; NONE is above every level, so nothing passes it.
 */
public enum LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    ASSERT,
    NONE;

    public int priority() {
        return ordinal() + 2;
    }
}
