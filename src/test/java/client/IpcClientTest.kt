/*
 * Covers several unrelated behaviours, all reached through IpcClient constructors and members
 * under Robolectric. One test queues requests to a bound messenger service and checks replies,
 * failure on disconnect and rebinding. One checks that data frames written to a byte stream stop
 * at the send window and resume on window updates. One prunes a PDF417 row indicator column and
 * prints the result. Others map cards to list items, format a URL, and deliver a popup result to a
 * target callback, a fragment result listener or the host activity.
 */
package client

import La.Point
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import dialog.DialogHeight
import okio.Buffer
import java.io.ByteArrayOutputStream
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import popupactions.PopupActionType
import popupresult.PopupResultParser
import popupsheet.PopupFragment
import popupsheet.ResultTarget
import ru.alfabank.mobile.android.alfacheck.data.dto.*
import standin.gms.MessengerService

@RunWith(RobolectricTestRunner::class)
class IpcClientTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun messengerQueue() {
        val intent = Intent("com.google.android.c2dm.intent.REGISTER").setPackage("com.google.android.gms")
        val binder = Robolectric.setupService(MessengerService::class.java).onBind(intent)
        val component = ComponentName(app, MessengerService::class.java)
        // Routes bindService for this intent to the set-up service's binder, so the client under
        // test talks to it in-process.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, binder)
        // Clears the shared instance so that getInstance builds a new client bound through the
        // routing above, instead of reusing one from another test.
        IpcClient.instance = null
        val client = IpcClient.getInstance(app)
        // Each request carries q = id * 10, and the reply is expected to echo q and set answered,
        // so each reply can be matched to its request.
        val ask = { id: Int -> client.enqueue(Request<Bundle>(id, 2, Bundle().apply { putInt("q", id * 10) })) }
        val answered = { task: com.google.android.gms.tasks.Task<*> -> (task.result as Bundle).run { getInt("q") to getBoolean("answered") } }
        val first = ask(1)
        val second = ask(2)
        // Replies arrive on the main looper, so the tasks complete only once it is idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(10 to true, 20 to true), listOf(answered(first), answered(second)))
        val waiting = ask(3)
        // Disconnecting while request 3 is pending is expected to fail that task with
        // IllegalStateException rather than leave it waiting.
        shadowOf(app).boundServiceConnections.last().onServiceDisconnected(component)
        assertTrue(waiting.exception is IllegalStateException)
        // A request after the disconnect makes the client bind again. The counts below expect one
        // connection unbound and one still bound.
        val again = ask(4)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(40 to true, answered(again))
        assertEquals(1 to 1, shadowOf(app).run { boundServiceConnections.size to unboundServiceConnections.size })
        // Every answered or failed request is expected to leave the queue, so nothing remains.
        assertEquals(0, client.capacity())
        // The lazy extra for a half-height dialog resolves to half the display height in pixels,
        // using integer division; an 800-pixel screen gives 400.
        assertEquals(app.resources.displayMetrics.heightPixels / 2, (IpcClient(View(app), DialogHeight.HALF).extra as Lazy<*>).value)
    }

    @Test
    fun flowControl() {
        val out = ByteArrayOutputStream()
        val transport = Kd.Transport().apply { add(Kd.Stream(1)); add(Kd.Stream(3)) }
        val flow = IpcClient(transport, Kd.FrameWriter(out))
        // Setting the initial window to 50 is expected to return false; from then on at most 50
        // bytes go out before an update.
        assertFalse(flow.setInitialWindowSize(50))
        // Only 50 of the 80 bytes fit the window, so the output holds one frame: a nine-byte
        // header plus 50 payload bytes.
        flow.sendData(true, 1, Buffer().apply { write(ByteArray(80)) }, true)
        assertEquals(9 + 50, out.size())
        // Adding 40 to stream 1's window lets the remaining 30 bytes go out as a second frame with
        // its own nine-byte header.
        flow.windowUpdate(transport.getStream(1), 40)
        assertEquals(9 + 50 + 9 + 30, out.size())
        // Reads the byte at offset 4 of that second frame's header.
        assertEquals(1, out.toByteArray()[9 + 50 + 4].toInt())
        flow.sendData(false, 3, Buffer().apply { write(ByteArray(60)) }, false)
        // Both updates are applied before the check, and together they are expected to let all 60
        // bytes of stream 3 go out.
        flow.windowUpdate(null, 10)
        flow.windowUpdate(transport.getStream(3), 100)
        assertEquals(60L, transport.getStream(3)!!.sentBytes)
    }

    @Test
    fun pdf417PrunesBadRowIndicatorsAndPrints() {
        val box = La.BoundingBox(Point(0f, 0f), Point(0f, 3f), Point(9f, 0f), Point(9f, 3f))
        val metadata = La.BarcodeMetadata(2, 4, 0, 0)
        val column = La.DetectionResultRowIndicatorColumn(box, true)
        // Fills the first four codeword slots. Pruning is expected to keep the first three, with
        // row numbers 0, 1 and 2, and to clear the fourth.
        listOf(La.Codeword(0, 1), La.Codeword(3, 0), La.Codeword(6, 1), La.Codeword(0, 5)).forEachIndexed { i, c -> column.codewords[i] = c }
        val result = IpcClient(metadata, box)
        result.pruneCodewords(column)
        assertEquals(listOf(0, 1, 2), column.codewords.map { it?.rowNumber }.take(3))
        assertNull(column.codewords[3])
        (result.secondary as Array<Any?>)[0] = column
        assertTrue(result.toString().startsWith("CW   0:   0|  1    |   "))
    }

    @Test
    fun mapsCardsAndPrintsUrl() {
        // Image URLs are built from this base followed by the card's type.
        val mapper = IpcClient(resources.ResourcesProvider(app.resources), imageurl.ImageUrlFactory("https://icons/"))
        val card = AlfaCheckCard("1", "Card", "*1234", "visa", null, AlfaCheckCardDetails("Ann", "79991234567", "n", false))
        // The second card has all detail fields null, which is expected to yield no subtitle.
        val items = mapper.mapCards("Cards", listOf(card, card.copy(details = AlfaCheckCardDetails(null, null, null, true))))
        val first = (items[1] as cells.CellItem).content
        // The first card is expected at index 1. Its subtitle joins the holder name with the phone
        // 79991234567 reformatted as +7 999 123-45-67, and its image URL adds the type and a size
        // of 40.
        assertEquals("Ann\n+7 999 123-45-67" to "https://icons/visa?size=40", first.subtitle to first.image.url)
        assertNull((items[2] as cells.CellItem).content.subtitle)
        val url = IpcClient(6).apply { primary = "https"; secondary = "::1"; code = 443 }
        // An IPv6 host is wrapped in brackets, and port 443 is left out for https.
        assertEquals("https://[::1]/", url.toString())
        url.code = 8080
        // A non-default port is appended after the brackets.
        assertEquals("https://[::1]:8080/", url.toString())
    }

    /**
     * Records each request code passed to onActivityResult, so the test can count the deliveries
     * that reach the activity.
     */
    class Host : activities.ResultHostActivity() {
        val got = ArrayList<Int>()
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) { got.add(requestCode) }
    }

    @Test
    fun deliversPopupResult() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // Adds a fresh popup under tag t immediately, so the next deliverResult can find it.
        fun show(target: ResultTarget?) = host.supportFragmentManager.beginTransaction().add(PopupFragment(target), "t").commitNow()
        var target: Intent? = null
        show { _, _, data -> target = data }
        // With an empty key, the result goes to the popup's own target, which receives an Intent
        // carrying the action name.
        IpcClient(7, "", "t", PopupResultParser(host)).deliverResult(1, PopupActionType.POSITIVE)
        assertEquals("POSITIVE", target!!.getStringExtra("POPUP_ACTION_TYPE"))
        show(null)
        // Across this call and the keyed one below, the host is expected to receive exactly one
        // onActivityResult, with request code 7.
        IpcClient(7, "", "t", PopupResultParser(host)).deliverResult(1, null)
        show(null)
        var got: Bundle? = null
        host.supportFragmentManager.setFragmentResultListener("key", host) { _, b -> got = b }
        // With a non-empty key, the action is posted as a fragment result under that key.
        IpcClient(7, "key", "t", PopupResultParser(host)).deliverResult(1, PopupActionType.NEGATIVE)
        assertEquals(listOf(7), host.got)
        assertEquals("NEGATIVE", got!!.getString("POPUP_ACTION_TYPE"))
        // The popup tagged t is expected to be gone after delivery.
        assertNull(host.supportFragmentManager.findFragmentByTag("t"))
    }
}
