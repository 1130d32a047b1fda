package pooling

/** A record that a pool may take back with [objectpool.ObjectPool.tryRelease]. */
interface PooledRecord
