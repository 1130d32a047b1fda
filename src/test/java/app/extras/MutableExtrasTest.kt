/*
 * Checks that a MutableExtras built from another starts with its entries but then changes on its
 * own, so the source keeps its values, and that unset or nulled keys read as null.
 */
package app.extras

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MutableExtrasTest {
    @Test
    fun copiesInitialExtrasAndGetsAndSets() {
        val name = ExtrasKey()
        val size = ExtrasKey()
        val first = MutableExtras().apply { this[name] = "a"; this[size] = 1 }
        val second = MutableExtras(first)
        second[size] = 2
        second[name] = null
        assertEquals(1, first[size])
        assertEquals("a", first[name])
        assertEquals(2, second[size])
        assertNull(second[name])
        assertNull(MutableExtras()[name])
    }
}
