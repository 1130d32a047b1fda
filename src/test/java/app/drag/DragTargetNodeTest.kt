/*
 * Tests for a tree of drag targets that routes drag events by x position. Each node has bounds,
 * children and an optional sibling. A location event sets each node's child to the one under the
 * pointer and repeats this down the tree, clearing links that no longer apply. Exit and reset drop
 * those links, and a detached node ignores location events.
 */
package app.drag

import android.view.DragEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import platform.DragHost

@RunWith(RobolectricTestRunner::class)
class DragTargetNodeTest {
    private val host = DragHost(View(ApplicationProvider.getApplicationContext()))
    /**
     * Builds an attached node spanning l to r horizontally and 0 to 10 vertically, so an event at
     * y 5 is always inside vertically.
     */
    private fun node(l: Float, r: Float, vararg kids: DragTargetNode) = DragTargetNode(host).apply {
        isAttached = true
        bounds.set(l, 0f, r, 10f)
        children += kids
    }
    private fun at(x: Float) = DragTargetEvent(DragEvent.obtain(DragEvent.ACTION_DRAG_LOCATION, x, 5f, 0f, 0f, 0, null, null, null, null, null, false))

    @Test
    fun locationPicksTheChildUnderTheDragAndExitClearsIt() {
        val inner = node(0f, 5f)
        val a = node(0f, 10f, inner)
        val b = node(20f, 30f)
        val root = node(0f, 100f, a, b)
        assertEquals(DragTargetKey.KEY, root.dragResult())
        // x = 2 lies inside a (0 to 10), and inside a it lies in inner (0 to 5).
        root.dispatchDragLocation(at(2f))
        assertSame(a, root.child)
        assertSame(inner, a.child)
        // At 25, b is picked and a's own child link is cleared.
        root.dispatchDragLocation(at(25f))
        assertSame(b, root.child)
        assertNull(a.child)
        // 50 is inside root, but no child covers it.
        root.dispatchDragLocation(at(50f))
        assertNull(root.child)
        root.dispatchDragEntered(at(25f))
        assertFalse(root.dispatchDragStarted(at(25f)))
        root.dispatchDragLocation(at(25f))
        root.dispatchDragEnded(at(25f))
        root.dispatchDragExited(at(25f))
        assertNull(root.child)
        root.isAttached = false
        // Once root is detached, a location event picks no child.
        root.dispatchDragLocation(at(25f))
        assertNull(root.child)
    }

    @Test
    fun siblingTakesEventsWhenNoChildAndResetDropsLinks() {
        val x = node(0f, 10f)
        val sibling = node(0f, 100f, x)
        val root = node(0f, 100f)
        root.sibling = sibling
        // Root has no children, so the event goes to its sibling, which picks x at position 5.
        root.dispatchDragLocation(at(5f))
        assertSame(x, sibling.child)
        root.dispatchDragExited(at(5f))
        assertNull(sibling.child)
        root.child = x
        // Reset clears both the child link and the sibling link.
        root.reset()
        assertNull(root.child)
        assertNull(root.sibling)
    }
}
