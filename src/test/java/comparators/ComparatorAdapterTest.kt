/*
 * Sorts values with ComparatorAdapter, which takes a target and an int kind that selects how two
 * values compare. Kinds 2, 3, 5, 7, 8 and 9 apply a two-argument function target; kind 4 orders by
 * a ValueExtractor, longest first; kind 10 applies an array of selectors in turn, and kind 11 with
 * an empty array ties everything. Kind 6 puts later calendars first, kind 0 orders output configs
 * by their surface's container class, and kind 1 orders paired items by mode rank, then quantity.
 */
package comparators

import android.media.MediaCodec
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.SessionConfig
import camera.PrimaryOutput
import extract.ValueExtractor
import matching.MatchMode
import matching.PairedItem
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

class ComparatorAdapterTest {
    /**
     * sortedWith is stable, so items the comparator ties keep their input order.
     */
    private fun <T> sorted(kind: Int, target: Any, vararg items: T) = items.sortedWith(ComparatorAdapter(target, kind))

    @Test
    fun functionKindsUseTheirTarget() {
        val byValue: (Any?, Any?) -> Any? = { a, b -> (a as Int) - (b as Int) }
        for (kind in listOf(2, 3, 5, 7, 8, 9)) assertEquals(listOf(1, 2, 3), sorted(kind, byValue, 3, 1, 2))
        assertEquals(listOf("ccc", "a", "bb").sortedByDescending { it.length },
            sorted(4, ValueExtractor { (it as String).length }, "a", "ccc", "bb"))
        val selectors: Array<(Any?) -> Comparable<Any?>?> = arrayOf({ (it as String).length as Comparable<Any?> }, { it as Comparable<Any?> })
        // Length is compared first, then natural order breaks the tie between "b" and "a".
        assertEquals(listOf("a", "b", "aa"), sorted(10, selectors, "aa", "b", "a"))
        assertEquals(0, ComparatorAdapter(emptyArray<(Any?) -> Comparable<Any?>?>(), 11).compare("x", "y"))
    }

    @Test
    fun calendarsLatestFirstAndOutputsByContainer() {
        val early = Calendar.getInstance().apply { timeInMillis = 1000 }
        val late = Calendar.getInstance().apply { timeInMillis = 2000 }
        assertEquals(listOf(late, early), sorted(6, Unit, early, late))
        fun output(container: Class<*>) =
            SessionConfig.OutputConfig.builder(DeferrableSurface().apply { setContainerClass(container) }).build()
        val codec = output(MediaCodec::class.java)
        val other = output(String::class.java)
        val primary = output(PrimaryOutput::class.java)
        // A PrimaryOutput container comes first, MediaCodec last, and any other class between
        // them.
        assertEquals(listOf(primary, other, codec), sorted(0, Unit, codec, other, primary))
    }

    @Test
    fun pairedItemsByModeRankThenQuantity() {
        fun item(mode: MatchMode, q: Double) = PairedItem(mode, PairedItem.Quantity(q))
        val items = arrayOf(item(MatchMode.DEFAULT, 1.0), item(MatchMode.LESS, 1.0), item(MatchMode.GREATER, 1.0),
            item(MatchMode.LESS, 5.0), item(MatchMode.EQUALS, 1.0), item(MatchMode.GREATER_OR_EQUAL, 3.0))
        val result = sorted(1, Unit, *items).map { it.mode to it.quantity.value }
        // Modes rank EQUALS, GREATER_OR_EQUAL, GREATER, LESS, DEFAULT; within LESS the smaller
        // quantity comes first.
        assertEquals(listOf(MatchMode.EQUALS to 1.0, MatchMode.GREATER_OR_EQUAL to 3.0, MatchMode.GREATER to 1.0,
            MatchMode.LESS to 1.0, MatchMode.LESS to 5.0, MatchMode.DEFAULT to 1.0), result)
    }
}
