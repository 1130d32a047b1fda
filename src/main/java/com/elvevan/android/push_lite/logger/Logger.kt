package com.elvevan.android.push_lite.logger

import android.util.Log

import java.util.regex.Pattern

import kotlin.jvm.JvmStatic
import kotlin.math.min

/** The object manages of all logs and TAGs. */
@Suppress("unused", "detekt.ComplexMethod", "detekt.TooManyFunctions")
object Logger {

    /**
     * Classes skipped when searching the stack for the caller, whose class name becomes the tag.
     */
    private val fqcnIgnore: List<String> = listOf(Logger::class.java.name)

    /**
     * Longer messages are split into chunks of at most this many characters, prefix included.
     */
    private const val MAX_LOG_LENGTH = 4000
    private const val MAX_TAG_LENGTH = 23

    /** The string that precedes each log message, which helps to identify the SDK logs. */
    @JvmStatic
    var TAG_PREFIX: String = "EDNA_PUSH_LIB"

    /**
     * For internal use only.
     *
     * Method that helps to detect and distribute which logs are loggable depending on the [isLoggable] status (if it is set).
     */
    @JvmStatic
    var isLoggable = true

    const val META_LOGS = "com.pushserver.android.logs"

    /**
     * Matches trailing anonymous-class suffixes such as "$1" or "$1$2", which are stripped from
     * tags.
     */
    private val ANONYMOUS_CLASS = Pattern.compile("(\\$\\d+)+$")

    /** @param message The message you would like logged. */
    @JvmStatic
    fun d(message: String?, vararg args: Any?) =
        prepareLog(Log.DEBUG, null, message, *args)

    /** @param message The message you would like logged. */
    @JvmStatic
    fun e(message: String?, vararg args: Any?) =
        prepareLog(Log.ERROR, null, message, *args)

    /** @param message The message you would like logged. */
    @JvmStatic
    fun i(message: String?, vararg args: Any) =
        prepareLog(Log.INFO, null, message, *args)

    /** @param message The message you would like logged. */
    @JvmStatic
    fun v(message: String?, vararg args: Any) =
        prepareLog(Log.VERBOSE, null, message, *args)

    /** @param message The message you would like logged. */
    @JvmStatic
    fun w(message: String?, vararg args: Any) =
        prepareLog(Log.WARN, null, message, *args)

    /** @param message The message you would like logged. */
    @JvmStatic
    fun wtf(message: String?, vararg args: Any) =
        prepareLog(Log.ASSERT, null, message, *args)

    /**
     * @param t The exception you would like logged.
     * @param message The message you would like logged.
     */
    @JvmStatic
    fun d(t: Throwable?, message: String?, vararg args: Any) =
        prepareLog(Log.DEBUG, t, message, *args)

    /**
     * @param t The exception you would like logged.
     * @param message The message you would like logged.
     */
    @JvmStatic
    fun e(t: Throwable?, message: String?, vararg args: Any) =
        prepareLog(Log.ERROR, t, message, *args)

    /**
     * @param t The exception you would like logged.
     * @param message The message you would like logged.
     */
    @JvmStatic
    fun i(t: Throwable?, message: String?, vararg args: Any) =
        prepareLog(Log.INFO, t, message, *args)

    /**
     * @param t The exception you would like logged.
     * @param message The message you would like logged.
     */
    @JvmStatic
    fun v(t: Throwable?, message: String?, vararg args: Any) =
        prepareLog(Log.VERBOSE, t, message, *args)

    /**
     * @param t The exception you would like logged.
     * @param message The message you would like logged.
     */
    @JvmStatic
    fun w(t: Throwable?, message: String?, vararg args: Any) =
        prepareLog(Log.WARN, t, message, *args)

    /**
     * @param t The exception you would like logged.
     * @param message The message you would like logged.
     */
    @JvmStatic
    fun wtf(t: Throwable?, message: String?, vararg args: Any) =
        prepareLog(Log.ASSERT, t, message, *args)

    /** @param t The exception you would like logged. */
    @JvmStatic
    fun d(t: Throwable?) =
        prepareLog(Log.DEBUG, t, null)

    /** @param t The exception you would like logged. */
    @JvmStatic
    fun e(t: Throwable?) =
        prepareLog(Log.ERROR, t, null)

    /** @param t The exception you would like logged. */
    @JvmStatic
    fun i(t: Throwable?) =
        prepareLog(Log.INFO, t, null)

    /** @param t The exception you would like logged. */
    @JvmStatic
    fun v(t: Throwable?) =
        prepareLog(Log.VERBOSE, t, null)

    /** @param t The exception you would like logged. */
    @JvmStatic
    fun w(t: Throwable?) =
        prepareLog(Log.WARN, t, null)

    /** @param t The exception you would like logged. */
    @JvmStatic
    fun wtf(t: Throwable?) =
        prepareLog(Log.ASSERT, t, null)

    /**
     * Uses the caller's simple class name as the tag, so "com.x.Foo$1$2" becomes "Foo".
     */
    private fun createStackElementTag(element: StackTraceElement): String {
        var tag = element.className.substringAfterLast('.')
        // Tag length limit was removed in API 26.
        val m = ANONYMOUS_CLASS.matcher(tag)
        if (m.find()) {
            tag = m.replaceAll("")
        }
        return tag
    }

    /**
     * Uses String.format syntax. A placeholder without a matching argument throws.
     */
    private fun formatMessage(message: String, args: Array<out Any?>): String = message.format(*args)

    @Suppress("detekt.ForbiddenComment")
    private fun log(priority: Int, tag: String, message: String) {
        when {
            // Fast-path short messages.
            message.length < MAX_LOG_LENGTH -> {
                // On this path Log.wtf receives the message without TAG_PREFIX.
                if (priority == Log.ASSERT) {
                    Log.wtf(tag, message)
                } else {
                    Log.println(priority, tag, "${Logger.TAG_PREFIX}: $message")
                }
                return
            }
            else -> {
                // Split in base on newlines to be nice.
                val len = message.length
                // Walks the message one line at a time. A line longer than the limit is cut into
                // several chunks.
                var i = 0
                while (i < len) {
                    var nextNewline = message.indexOf('\n', i)
                    if (nextNewline == -1) {
                        nextNewline = len
                    }
                    // Runs at least once, so an empty line still emits an entry holding only the
                    // prefix.
                    do {
                        // Reserves room for TAG_PREFIX and ": " so each emitted entry stays within
                        // MAX_LOG_LENGTH. With "EDNA_PUSH_LIB" (13 characters), 4000 - 13 - 2 =
                        // 3985 characters of text fit per chunk.
                        val end = min(nextNewline, i + MAX_LOG_LENGTH - Logger.TAG_PREFIX.length - 2)
                        val subMessage = "${Logger.TAG_PREFIX}: ${message.substring(i, end)}"
                        if (priority == Log.ASSERT) {
                            Log.wtf(tag, subMessage)
                        } else {
                            Log.println(priority, tag, subMessage)
                        }
                        i = end
                    } while (i < nextNewline)
                    // Steps over the newline itself, which is never emitted.
                    i++
                }
            }
        }
    }

    /**
     * Builds the final text and tag. Does nothing when logging is disabled, or when there is
     * neither a message nor a throwable.
     */
    private fun prepareLog(
        priority: Int,
        t: Throwable?,
        message: String?,
        vararg args: Any?
    ) {
        // If this isn't loggable stop:
        if (!isLoggable) {
            return
        }

        // If no message, and there is a exception then set the message to
        // the stack trace because we don't want to lose the stack trace
        val explanation = when {
            // With an empty message, a throwable is logged as its stack trace alone, and format
            // arguments are ignored.
            message == null || message.isEmpty() -> {
                if (t == null) {
                    // Nothing useful to log, lets not
                    return
                } else {
                    // If no message then lets set it to the stack trace:
                    Log.getStackTraceString(t)
                }
            }
            // Formats only when arguments are given, so a literal "%" in a message without
            // arguments is not parsed.
            args.isNotEmpty() -> {
                val formattedMessage = formatMessage(message, args)
                if (t == null) {
                    formattedMessage
                } else {
                    "$formattedMessage\n${Log.getStackTraceString(t)}"
                }
            }
            t == null -> {
                message
            }
            else -> {
                "$message\n${Log.getStackTraceString(t)}"
            }
        }

        // Attempt to find the first stack trace element that isn't part of the Logger class
        // We want this to be the caller of the Logger method
        val stackElement = Throwable().stackTrace.first { it.className !in fqcnIgnore }

        // The tag comes from the calling class. TAG_PREFIX goes into the message text instead.
        val tag = createStackElementTag(stackElement)

        log(priority, tag, explanation)
    }
}
