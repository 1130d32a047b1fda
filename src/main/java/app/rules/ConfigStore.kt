package app.rules

import collections.IndexedMap
import collections.SizedCache
import com.google.android.gms.internal.measurement.Q0_2
import com.google.android.gms.internal.measurement.v_2

/**
 * The apps' stored configs and the cache of their loaded values. Used only on [workerThread], or on
 * any thread when that is null.
 */
open class ConfigStore(private val workerThread: Thread?) : StoreComponent {
    val configs: Any = IndexedMap()
    val valueCache = SizedCache(20)

    override fun checkThread() {
        check(workerThread == null || Thread.currentThread() === workerThread) { "Not running on worker thread" }
    }

    fun applyConfig(appId: String, config: Q0_2) {
        valueCache.put(appId, v_2(config))
    }

    fun resetConfig(appId: String) {
        valueCache.remove(appId)
    }
}
