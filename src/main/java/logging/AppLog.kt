package logging

import android.util.Log

/** The app's log. */
object AppLog {
    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}
