package app.ui

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class LongArrayListTest {
    @Test
    fun addsGrowsFindsAndRemoves() {
        val list = LongArrayList()
        for (v in 0L until 40L) list.add(v)
        list.addIfAbsent(5)
        list.addIfAbsent(100)
        assertEquals(41, list.size)
        assertTrue(list.contains(100))
        list.removeAt(0)
        list.removeAt(99)
        assertEquals(40, list.size)
        assertEquals(1L, list.get(0))
        assertEquals(100L, list.get(39))
        assertFalse(list.contains(0))
        val e = assertThrows(IndexOutOfBoundsException::class.java) { list.get(40) }
        assertEquals("Invalid index 40, size is 40", e.message)
    }
}
