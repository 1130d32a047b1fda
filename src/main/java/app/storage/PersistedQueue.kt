package app.storage

import java.util.ArrayDeque

/** A queue of strings saved to SharedPreferences under [key], each item followed by [separator]. */
class PersistedQueue(@JvmField val preferences: Any, @JvmField val key: Any, @JvmField val separator: Any) {
    @JvmField val items: Any = ArrayDeque<String>()
}
