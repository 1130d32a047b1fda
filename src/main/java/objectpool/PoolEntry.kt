package objectpool

/** An instance that [ObjectPool.release] takes back into a pool. */
interface PoolEntry
