package app.support

import android.util.Log

/** Posts a text to the log under the given tag. */
object TextPoster {
    @JvmStatic
    fun post(message: String, tag: String) {
        Log.i(tag, message)
    }
}
