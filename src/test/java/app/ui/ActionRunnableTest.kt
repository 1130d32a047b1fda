/*
 * Tests ActionRunnable, whose run() picks an action from the trailing integer and applies the
 * middle values to its target. Listener sets, adapters, banner holders, fragments and camera
 * callback holders are each checked, and the form without a kind is checked with ResultSender. One
 * test drives TransfersOffsetListener directly, and one exercises LongArrayList.
 */
package app.ui

import android.hardware.camera2.*
import android.view.View
import android.widget.*
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import app.banner.BannerHolder
import app.camera.DeviceCallbackHolder
import app.capture.CaptureCallbackHolder
import app.consumers.ResultConsumer
import app.items.*
import app.items.model.Item
import app.productlist.ProductsListAdapter
import app.products.*
import app.results.ResultSender
import app.state.StateItem
import app.transfers.TransfersOffsetListener
import com.google.android.material.appbar.AppBarLayout
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.*
import org.robolectric.RobolectricTestRunner
import ru.alfabank.mobile.android.transfers.presentation.view.TransfersViewImpl

@RunWith(RobolectricTestRunner::class)
class ActionRunnableTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    /**
     * Lays the view out at 100 px wide and the given height without measuring, which is enough for
     * the heights read here.
     */
    private fun sized(view: View, height: Int) = view.apply { layout(0, 0, 100, height) }

    @Test
    fun notifiesListeners() {
        val seen = ArrayList<Any?>()
        val live = ListenerEntry("a")
        val released = ListenerEntry("b").apply { this.released = true }
        val set = CopyOnWriteArraySet(listOf(live, released))
        // Only the entry not marked released is notified, for both 7 and -1. 7 lands in its flags
        // while -1 adds none, and the entry is marked for flushing.
        ActionRunnable(set, 7, ListenerAction { seen.add(it) }, 0).run()
        ActionRunnable(set, -1, ListenerAction { seen.add(it) }, 0).run()
        assertEquals(listOf("a", "a"), seen)
        assertEquals(setOf(7), live.flags)
        assertTrue(live.needsFlush)
    }

    @Test
    fun insertsAndCallsBack() {
        val adapter = ItemsAdapter(ItemStore(0, mutableListOf(Item(1, "x"), Item(2, "y"))))
        var inserted = -1
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted = positionStart }
        })
        // Kind 1 inserts item 3 at position 1, between 1 and 2, and reports an insertion starting
        // at 1.
        ActionRunnable(adapter, 1, Item(3, "z"), 1).run()
        assertEquals(listOf(1L, 3L, 2L), adapter.store.items.map { it.id })
        assertEquals(1, inserted)

        var indexed: Pair<Int, StateItem>? = null
        val item = StateItem("s", 1)
        // Kind 2 passes the index 4 and the item to the callback.
        ActionRunnable(app.callback.IndexedCallback { i, s -> indexed = i to s }, 4, item, 2).run()
        assertEquals(4 to item, indexed)

        var result: Pair<Int, Serializable>? = null
        // The form without a kind hands code 9 and "ok" to the consumer.
        ActionRunnable(ResultSender(ResultConsumer { c, r -> result = c to r }), 9, "ok").run()
        assertEquals(9 to "ok", result)
    }

    @Test
    fun bannerImage() {
        fun banner(): Pair<BannerHolder, ImageView> {
            val image = ImageView(context).apply { visibility = View.GONE }
            // The container is 800 px high, the text 100 and the factory's view 200. A value of
            // 500 shows the image and 501 leaves it hidden, matching 800 − 100 − 200 = 500.
            val holder = BannerHolder(lazyOf(sized(FrameLayout(context), 800)), lazyOf(sized(TextView(context), 100)),
                lazyOf(image), { sized(View(context), 200) })
            return holder to image
        }
        val (roomy, shown) = banner()
        ActionRunnable(roomy, 500, "file:/nowhere.png", 3).run()
        assertEquals(View.VISIBLE, shown.visibility)
        val (tight, hidden) = banner()
        ActionRunnable(tight, 501, "file:/nowhere.png", 3).run()
        assertEquals(View.GONE, hidden.visibility)
    }

    @Test
    fun appBarOffset() {
        val view = TransfersViewImpl(SwipeRefreshLayout(context), Toolbar(context))
        val listener = TransfersOffsetListener(view, "Transfers")
        val bar = mock(AppBarLayout::class.java)
        `when`(bar.totalScrollRange).thenReturn(300)
        // The bar's scroll range is 300. At 0 refresh is enabled; at −270 it is disabled and no
        // title is shown; at −290 the toolbar shows "Transfers"; back at −100 titleShown is false.
        listener.onOffsetChanged(bar, 0)
        assertTrue(view.refreshLayout.isEnabled)
        listener.onOffsetChanged(bar, -270)
        assertFalse(view.refreshLayout.isEnabled)
        assertFalse(listener.titleShown)
        listener.onOffsetChanged(bar, -290)
        assertEquals("Transfers", view.toolbar.title)
        listener.onOffsetChanged(bar, -100)
        assertFalse(listener.titleShown)
    }

    @Test
    fun removesProductRows() {
        val adapter = ProductsListAdapter().apply { submit(listOf("a", "b", "c", "d", "e"), null) }
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        // At 2000 px tall the list lays out all five rows, so each row's animation can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 100, 2000)
        val panel = ProductsPanel(context).apply { visibility = View.GONE }
        val fragment = ProductsFragment(panel, lazyOf(list), lazyOf(adapter))
        // Kind 6 with the first three products shows the panel and sets its behavior state to 4.
        // It animates only rows 3 and 4, the ones no longer listed.
        ActionRunnable(fragment, 4, listOf("a", "b", "c"), 6).run()
        assertEquals(View.VISIBLE, panel.visibility)
        assertEquals(4, panel.behavior.state)
        val rows = (0..4).map { list.layoutManager!!.findViewByPosition(it)!!.animation }
        assertEquals(listOf(false, true, true), rows.drop(2).map { it != null })
        // A changed last element replaces the product at index 4, and a longer list grows the
        // adapter to 6 items.
        ActionRunnable(fragment, 4, listOf("a", "b", "c", "d", "x"), 6).run()
        assertEquals("x", adapter.products[4])
        ActionRunnable(fragment, 4, listOf("a", "b", "c", "d", "x", "y"), 6).run()
        assertEquals(6, adapter.itemCount)
    }

    @Test
    fun deliversCameraEvents() {
        var aborted = -1
        val session = mock(CameraCaptureSession::class.java)
        // Kind 7 hands the session and 228 to onCaptureSequenceAborted; kind 8 hands the device
        // and 4 to onError.
        ActionRunnable(CaptureCallbackHolder(object : CameraCaptureSession.CaptureCallback() {
            override fun onCaptureSequenceAborted(s: CameraCaptureSession, id: Int) { if (s === session) aborted = id }
        }), 228, session, 7).run()
        assertEquals(228, aborted)
        var error = -1
        val device = mock(CameraDevice::class.java)
        ActionRunnable(DeviceCallbackHolder(object : CameraDevice.StateCallback() {
            override fun onOpened(camera: CameraDevice) = Unit
            override fun onDisconnected(camera: CameraDevice) = Unit
            override fun onError(camera: CameraDevice, e: Int) { if (camera === device) error = e }
        }), 4, device, 8).run()
        assertEquals(4, error)
    }

    @Test
    fun addsGrowsFindsAndRemoves() {
        val list = LongArrayList()
        // Forty values are added; addIfAbsent skips 5, which is present, and appends 100, giving
        // 41.
        for (v in 0L until 40L) list.add(v)
        list.addIfAbsent(5)
        list.addIfAbsent(100)
        assertEquals(41, list.size)
        assertTrue(list.contains(100))
        // removeAt(0) drops the first value, while removeAt(99), past the end, leaves the size at
        // 40.
        list.removeAt(0)
        list.removeAt(99)
        assertEquals(40, list.size)
        assertEquals(1L, list.get(0))
        assertEquals(100L, list.get(39))
        assertFalse(list.contains(0))
        // Reading past the end throws, with the index and the size in the message.
        val e = assertThrows(IndexOutOfBoundsException::class.java) { list.get(40) }
        assertEquals("Invalid index 40, size is 40", e.message)
    }
}
