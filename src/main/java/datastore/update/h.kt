package datastore.update

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import s2.g_2

/** Data kept in memory and updated by suspend transforms, one at a time. */
class h(initial: Any?) {
    private val mutex = Mutex()

    @Volatile
    var data: Any? = initial
        private set

    /** Applies the transform to the current data, keeps and returns the result. */
    suspend fun a(transform: g_2): Any? = mutex.withLock {
        transform.invoke(data).also { data = it }
    }
}
