/*
 * Holds a session's custom keys in a markable reference, whose mark flags changes not yet written.
 */
package app.keys

import app.events.SessionFileStore
import app.metadata.KeyValueMap
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/** A session's custom keys; the mark says they changed since the last write. */
class KeyValueCache(@JvmField val fileStore: Any, @JvmField val isInternal: Boolean) {
    @JvmField val pendingWrite: Any = AtomicReference<Any?>()
    @JvmField val keys: Any = AtomicMarkableReference(KeyValueMap(), false)

    fun setKey(key: String, value: String) {
        @Suppress("UNCHECKED_CAST")
        val ref = keys as AtomicMarkableReference<KeyValueMap>
        synchronized(this) {
            synchronized(ref.reference) { ref.reference.entries[key] = value }
            // Keeps the same map instance and sets the mark to true, so the keys count as changed
            // since the last write.
            ref.set(ref.reference, true)
        }
    }
}
