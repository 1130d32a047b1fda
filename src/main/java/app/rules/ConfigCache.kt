/*
 * Loads cache values on demand for an app id. `create` checks that the key is a non-empty string
 * on the owner's thread, applies or resets the owner's stored config for it, and then returns that
 * id's value from the owner's value cache. A config entry whose `o()` is zero, or no entry at all,
 * gives null.
 */
package app.rules

import android.text.TextUtils

import collections.IndexedMap
import collections.SizedCache

import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.measurement.Q0_2
import com.google.android.gms.internal.measurement.v_2

import locks.CacheLock

import maps.LinkedMapHolder

/**
 * Cache that loads the value for an app id from the owner's stored configs.
 */
class ConfigCache(val owner: ConfigStore) : SizedCache(20) {

    override fun create(appId: Any): Any? {
        // A key that is not a String fails this cast with a ClassCastException.
        Preconditions.checkNotEmpty(appId as String)
        (owner as StoreComponent).checkThread()
        Preconditions.checkNotEmpty(appId)
        if (!TextUtils.isEmpty(appId)) {
            val q0Entry: Q0_2? = (owner.configs as IndexedMap).get(appId) as Q0_2?
            if (q0Entry != null && q0Entry.o() != 0) {
                if ((owner.configs as IndexedMap).containsKey(appId) && (owner.configs as IndexedMap).get(appId) != null) {
                    owner.applyConfig(appId, (owner.configs as IndexedMap).get(appId) as Q0_2)
                } else {
                    owner.resetConfig(appId)
                }

                // Copy a snapshot of the cache's entries under its lock
                val cache: SizedCache = owner.valueCache
                // Entries are copied while the cache lock is held, and the lookup below runs on
                // the copy after the lock is released.
                val snapshot = synchronized(cache.lock as CacheLock) {
                    val entries = (cache.store as LinkedMapHolder).map.entries
                    val copy = LinkedHashMap<Any?, Any?>(entries.size)
                    for (entry in entries) {
                        copy[entry.key] = entry.value
                    }
                    copy
                }
                return snapshot[appId] as v_2?
            }
        }

        // Nothing is loaded for this key
        return null
    }
}
