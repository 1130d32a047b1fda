/*
 * Applies a transform to shared data under a mutex, and only until initState is set. The value is
 * written to the store only when it changes.
 */
package datastore.update

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex

class SynchronizedUpdater(
    val mutex: Mutex,
    val initState: Ref.BooleanRef,
    val dataRef: Ref.ObjectRef<Any?>,
    val store: DataStore,
) {
    suspend fun updateData(transform: UpdateTransform<Any?>): Any? {
        mutex.lock()
        try {
            if (initState.element) {
                throw IllegalStateException(
                    "InitializerApi.updateData should not be called after initialization is complete."
                )
            }

            val current = dataRef.element
            val updated = transform(current)
            // The comparison uses equals. If writeValue throws, dataRef keeps its old value, and
            // finally still releases the mutex.
            if (updated != dataRef.element) {
                store.writeValue(updated)
                dataRef.element = updated
            }
            return dataRef.element
        } finally {
            mutex.unlock()
        }
    }
}
