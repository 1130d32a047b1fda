/*
 * Looks up string resources by id through the given context.
 */
package strings

import android.content.Context

/** The app's strings. */
class StringProvider(private val context: Context) {
    fun getString(id: Int): String = context.getString(id)
}
