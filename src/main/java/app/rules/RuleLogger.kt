/*
 * A channel formats "message: value", keeps it as last, then prints it under tag at the channel's
 * priority.
 */
package app.rules

import android.util.Log

/** Logs the problems met while evaluating rules. */
class RuleLogger(val tag: String) {
    val warning = Channel(Log.WARN)

    inner class Channel(val priority: Int) {
        var last: String? = null

        fun log(value: Any?, message: String) {
            last = "$message: $value"
            Log.println(priority, tag, last!!)
        }
    }
}
