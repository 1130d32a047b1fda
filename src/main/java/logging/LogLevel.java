package logging;

/** How much the app logs, from everything (VERBOSE) to nothing (NONE). */
public enum LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    ASSERT,
    NONE
}
