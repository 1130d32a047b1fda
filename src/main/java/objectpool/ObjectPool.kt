/*
 * A fixed-capacity stack of reusable objects. The release methods push onto the end of items,
 * acquire pops from there, and size counts the filled slots from index 0.
 */
package objectpool

import pooling.PooledRecord

public open class ObjectPool<T : Any>(maxSize: Int) {
    @JvmField
    public val items: Array<Any?>
    @JvmField
    public var size: Int = 0
    init {
        // Zero or a negative size throws, so items always has at least one slot.
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        this.items = arrayOfNulls(maxSize)
    }

    // Every kind gets a pool of 256 slots.
    public constructor(kind: Int, flag: Boolean) : this(256)

    public open fun acquire(): T? {
        // Last in, first out: releasing a and then b makes the next acquire return b. An empty
        // pool returns null.
        if (size > 0) {
            val lastIndex = size - 1
            @Suppress("UNCHECKED_CAST") val me = items[lastIndex]!! as T
            // Clears the slot so the pool keeps no reference to an object it has handed out.
            this.items[lastIndex] = null
            size--
            return me
        }
        return null
    }

    public fun release(instance: PoolEntry) {
        // When the pool is full the instance is dropped silently; tryRelease reports the same case
        // as false.
        if (size < items.size) {
            items[size++] = instance
        }
    }

    public fun tryRelease(instance: PooledRecord): Boolean {
        return if (size < items.size) {
            items[size++] = instance
            true
        } else {
            false
        }
    }

    public open fun releaseIfAbsent(instance: T): Boolean {
        // An identity scan over the filled slots; handing back an object already pooled throws
        // instead of storing it twice.
        val inPool = (0 until size).any { items[it] === instance }
        if (inPool) {
            throw IllegalStateException("Already in the pool!")
        }
        return if (size < items.size) {
            items[size++] = instance
            true
        } else {
            false
        }
    }
}
