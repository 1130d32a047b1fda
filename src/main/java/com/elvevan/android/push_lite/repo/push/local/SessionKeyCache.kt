/*
 * Holds session keys in a SizedLinkedHashSet sized by SESSION_KEY_CACHE_SIZE. Every access is
 * synchronized on this instance, so threads share one consistent set, and null keys are never
 * added or found.
 */
package com.elvevan.android.push_lite.repo.push.local

import com.elvevan.android.push_lite.utils.SizedLinkedHashSet

class SessionKeyCache {
    private val sessionKeyCache = SizedLinkedHashSet<String>(SESSION_KEY_CACHE_SIZE)

    @Synchronized
    fun add(sessionKey: String?): Boolean {
        return null != sessionKey && sessionKeyCache.add(sessionKey)
    }

    @Synchronized
    operator fun contains(sessionKey: String?): Boolean {
        return null != sessionKey && sessionKeyCache.contains(sessionKey)
    }

    @get:Synchronized
    val lastSessionKey: String?
        get() {
            // last() throws on an empty set, and that case becomes a null result.
            try {
                return sessionKeyCache.last()
            } catch (e: Exception) {
                // swallow it
            }
            return null
        }

    companion object {
        private const val SESSION_KEY_CACHE_SIZE = 100
    }
}
