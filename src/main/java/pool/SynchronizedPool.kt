/*
 * Runs the pool's acquire and releaseIfAbsent under one shared lock object, so concurrent callers
 * reach the pool one at a time.
 */
package pool

import objectpool.ObjectPool

/**
 * A synchronized (thread-safe) implementation of [ObjectPool].
 */
class SynchronizedPool<T : Any>(maxPoolSize: Int) : ObjectPool<T>(maxPoolSize) {
    val lock = Any()

    override fun acquire(): T? {
        synchronized(lock) {
            return super.acquire()
        }
    }

    override fun releaseIfAbsent(instance: T): Boolean {
        synchronized(lock) {
            return super.releaseIfAbsent(instance)
        }
    }
}
