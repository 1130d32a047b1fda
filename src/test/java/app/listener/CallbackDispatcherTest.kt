/*
 * Checks that CallbackDispatcher picks its behaviour from the integer given with its target. With
 * 0 it forwards each value to a Consumer, and it throws "Listener is not set." when built with no
 * arguments. With 1 it passes FontResult values to a FontResultCallback and turns null into
 * FontResult(-3). With 2 it uses its target as a key into PendingFontRequests.PENDING.
 */
package app.listener

import app.fonts.FontResult
import app.fonts.PendingFontRequests
import app.fontcallback.FontResultCallback
import androidx.core.util.Consumer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CallbackDispatcherTest {
    @Test
    fun forwardsToTheListenerAndFailsWithoutOne() {
        val got = ArrayList<Any?>()
        CallbackDispatcher(Consumer<Any?> { got.add(it) }, 0).accept("v")
        assertEquals(listOf<Any?>("v"), got)
        val e = runCatching { CallbackDispatcher().accept("v") }.exceptionOrNull()
        assertEquals("Listener is not set.", e?.message)
    }

    @Test
    fun deliversAFontResultAndMinusThreeForNull() {
        val got = ArrayList<FontResult>()
        val d = CallbackDispatcher(FontResultCallback { got.add(it) }, 1)
        d.accept(FontResult(0))
        d.accept(null)
        assertEquals(listOf(FontResult(0), FontResult(-3)), got)
    }

    @Test
    fun drainsThePendingRequestsOfItsKeyOnce() {
        val got = ArrayList<Any?>()
        synchronized(PendingFontRequests.LOCK) {
            PendingFontRequests.PENDING["k"] = arrayListOf(Consumer<Any?> { got.add(1) }, Consumer<Any?> { got.add(2) })
        }
        // Kind 2 runs both consumers queued under "k" on the first accept and drops the key, so
        // the second accept delivers nothing and got stays [1, 2].
        val d = CallbackDispatcher("k", 2)
        d.accept(FontResult(0))
        d.accept(FontResult(0))
        assertEquals(listOf<Any?>(1, 2), got)
        assertFalse(PendingFontRequests.PENDING.containsKey("k"))
        assertTrue(PendingFontRequests.PENDING.isEmpty())
    }
}
