/*
 * Writes info and error messages to the Android log under a tag.
 */
package app.collectutil

import android.util.Log

object SdkLog {
    @JvmStatic
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }
}
