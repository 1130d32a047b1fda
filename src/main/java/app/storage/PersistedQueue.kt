package app.storage

import android.content.SharedPreferences
import java.util.ArrayDeque

/** A queue of strings saved to SharedPreferences under [key], each item followed by [separator]. */
class PersistedQueue(@JvmField val preferences: Any, @JvmField val key: Any, @JvmField val separator: Any) {
    @JvmField val items: Any = ArrayDeque<String>()

    fun load() {
        val saved = (preferences as SharedPreferences).getString(key as String, null) ?: return
        @Suppress("UNCHECKED_CAST")
        val queue = items as ArrayDeque<String>
        synchronized(queue) {
            queue.clear()
            saved.split(separator as String).filter { it.isNotEmpty() }.forEach(queue::add)
        }
    }
}
