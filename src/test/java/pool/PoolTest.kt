/*
 * Checks that ObjectPool hands out last in, first out and refuses items when full or already
 * pooled. It also checks that SynchronizedPool neither loses nor repeats an instance when four
 * threads release at once.
 */
package pool

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import objectpool.ObjectPool
import objectpool.PoolEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import pooling.PooledRecord

class PoolTest {
    private class Item : PoolEntry, PooledRecord

    @Test
    fun objectPoolHandsOutLastInFirstOutAndDropsWhenFull() {
        val pool = ObjectPool<Item>(2)
        val (a, b, c) = listOf(Item(), Item(), Item())
        pool.release(a)
        pool.release(b)
        // With capacity 2, a and b fill the pool, so c is dropped and acquire returns b, the last
        // one kept.
        pool.release(c)
        assertSame(b, pool.acquire())
        assertTrue(pool.tryRelease(c))
        // c went back into the slot b freed, so the pool is full again and a new item is refused.
        assertFalse(pool.tryRelease(Item()))
        assertSame(c, pool.acquire())
        assertSame(a, pool.acquire())
        assertNull(pool.acquire())
    }

    @Test
    fun releaseIfAbsentRefusesAnInstanceAlreadyPooled() {
        val pool = ObjectPool<Item>(1)
        val a = Item()
        assertTrue(pool.releaseIfAbsent(a))
        // The duplicate check comes before the capacity check: releasing a a second time throws
        // rather than returning false, while a new item only gets false.
        assertThrows(IllegalStateException::class.java) { pool.releaseIfAbsent(a) }
        assertFalse(pool.releaseIfAbsent(Item()))
        assertThrows(IllegalArgumentException::class.java) { ObjectPool<Item>(0) }
    }

    @Test
    fun synchronizedPoolKeepsEveryInstanceOnceUnderContention() {
        val pool = SynchronizedPool<Any>(1000)
        val executor = Executors.newFixedThreadPool(4)
        // 4 threads × 250 releases = 1000 distinct objects, exactly the capacity, so none may be
        // dropped.
        repeat(4) { executor.execute { repeat(250) { pool.releaseIfAbsent(Any()) } } }
        executor.shutdown()
        executor.awaitTermination(10, TimeUnit.SECONDS)
        val taken = generateSequence { pool.acquire() }.toList()
        assertEquals(1000, taken.size)
        assertEquals(1000, taken.toSet().size)
    }
}
