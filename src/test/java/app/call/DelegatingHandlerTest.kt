/*
 * Drives DelegatingHandler through many unrelated roles; its constructor picks a role from the
 * argument types and an integer kind. Given a Matroska extractor, it routes element callbacks into
 * track, cue and segment state, and the test checks the samples written to the track's queue.
 * Other cases cover actions, a phone input form, a chat channel name, future resolvers, a frame
 * proxy, an image-capture failure, image display, item builders with a threaded mark-as-read call,
 * class descriptor lookup and a consent map.
 */
package app.call

import android.graphics.Bitmap
import android.graphics.drawable.PaintDrawable
import android.widget.ImageView
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.ParserException
import io.reactivex.Completable
import app.rules.ConsentSource
import app.rules.ConsentType
import artefacts.CallService
import artefacts.MarkAsReadRequest
import camera.capture.ImageProxy
import cell.CellModel
import chatconfig.ChatConfig
import color.ColorAttr
import cover.CoverDrawable
import gf.FqName
import header.HeaderModel
import header.HeaderSize
import header.HeaderTitle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.webrtc.VideoFrame
import org.webrtc.VideoSink
import phonepresenter.PhoneInputPresenter
import phoneview.PhoneInputFragment
import text.TextAlignment
import text.TextModel
import text.TextStyle
import java.io.ByteArrayInputStream
import java.util.EnumMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DelegatingHandlerTest {
    /**
     * Collects every seek map the extractor reports, so the test can count how many arrive.
     */
    private val seekMaps = ArrayList<Any>()
    private val extractor = F3.MatroskaExtractor({ seekMaps.add(it) }, false)
    /**
     * Kind 0 makes the handler forward element events to the extractor above, so both tests share
     * its track and segment state.
     */
    private val mkv = DelegatingHandler(extractor, 0)

    /**
     * Takes ints and narrows each to a byte, so values above 127 such as 0xFF can be written
     * directly; every call makes a fresh input.
     */
    private fun input(vararg bytes: Int) = n3.ExtractorInput(ByteArrayInputStream(ByteArray(bytes.size) { bytes[it].toByte() }))

    /**
     * Opens element 174 and sets elements 215 and 131 to 1, then fills in a codec and a sample
     * queue and registers the track under number 1. Blocks for track 1 then produce samples, while
     * blocks for any unregistered number are skipped.
     */
    private fun videoTrack(): F3.Track {
        mkv.startElement(174, 0, 0)
        mkv.setLongValue(215, 1)
        mkv.setLongValue(131, 1)
        val track = extractor.w
        track.b = "V_VP8"
        track.e = 20000000
        track.Y = F3.SampleQueue()
        extractor.tracks.put(1, track)
        return track
    }

    /**
     * Runs block and expects a throwable of the given type; a throwable of another type fails the
     * assertion with its own text. It returns the trimmed message, or an empty string when the
     * message is null.
     */
    private fun <T : Throwable> fails(type: Class<T>, block: () -> Unit): String {
        try {
            block()
        } catch (e: Throwable) {
            assertTrue("$e", type.isInstance(e))
            // A media3 malformed-container error ends its message with its flags.
            return e.message?.removeSuffix("{contentIsMalformed=true, dataType=1}") ?: ""
        }
        // fail always throws, so the return after it is never reached.
        fail("no ${type.simpleName}")
        return ""
    }

    @Test
    fun blocksOfEachLacingBecomeSamples() {
        val track = videoTrack()
        // With this scale and a cluster time of 100, a block offset of 10 lands at (100 + 10) ×
        // 1000 = 110000, so each unit counts as 1000 here.
        mkv.setLongValue(2807729, 1000000)
        mkv.setLongValue(231, 100)
        // Track 1, offset 10, flags 0x80 and four data bytes give one sample flagged 1 with size
        // 4; the later blocks carry 0 flags, and their samples are flagged 0.
        mkv.readBinaryElement(163, 8, input(0x81, 0, 10, 0x80, 1, 2, 3, 4))
        // Two Xiph-laced frames of 3 and 2 bytes: the first starts at 120000 and the second lands
        // 20000 later at 140000, the same step seen in every later laced block.
        mkv.readBinaryElement(163, 11, input(0x81, 0, 20, 0x02, 1, 3, 5, 5, 5, 6, 6))
        // None, Xiph, EBML (2 bytes, +1, the rest), fixed.
        mkv.readBinaryElement(163, 16, input(0x81, 0xFF, 0xFE, 0x06, 2, 0x82, 0xC0, 7, 7, 8, 8, 8, 9, 9, 9, 9))
        // Fixed lacing splits the six data bytes into two equal frames of 3.
        mkv.readBinaryElement(163, 11, input(0x81, 0, 0, 0x04, 1, 1, 1, 1, 2, 2, 2))
        // Each entry reads time/flags/size. The third block's offset bytes 0xFF 0xFE read as -2,
        // so it starts at (100 - 2) × 1000 = 98000.
        assertEquals(
            listOf("110000/1/4", "120000/0/3", "140000/0/2", "98000/0/2", "118000/0/3", "138000/0/4", "100000/0/3", "120000/0/3"),
            track.Y.samples.map { "${it[0]}/${it[1]}/${it[2]}" })
        // The queue holds payload bytes only: 4 + 3 + 2 + 2 + 3 + 4 + 3 + 3 = 24.
        assertEquals(24, track.Y.data.size())
        // Track 2 is not registered, so the whole 5-byte block is skipped and the next read
        // returns the byte after it.
        val rest = input(0x82, 0, 0, 0, 1, 0xAA)
        mkv.readBinaryElement(163, 5, rest)
        assertEquals(0xAA, rest.let { val b = ByteArray(1); it.readFully(b, 0, 1, false); b[0].toInt() and 0xff })
        // A lace size byte of 0 has no length bit set, so the EBML-laced block is rejected.
        assertEquals(
            "No valid varint length mask found",
            fails(ParserException::class.java) { mkv.readBinaryElement(163, 8, input(0x81, 0, 0, 0x06, 1, 0, 0, 0)) })
        // With extractor.I at 0, an unknown id 7 is rejected and the id appears in the message.
        extractor.I = 0
        assertEquals("Unexpected id: 7", fails(ParserException::class.java) { mkv.readBinaryElement(7, 0, input()) })
    }

    @Test
    fun elementValuesFillTheTrackAndTheSegment() {
        // Before element 174 has opened a track, element 131 is rejected.
        assertEquals("Element 131 must be in a TrackEntry", fails(ParserException::class.java) { mkv.setLongValue(131, 1) })
        val track = videoTrack()
        // Values a new track starts with, before any element overrides them.
        assertEquals(listOf(1000, 200, "eng", -1), listOf(track.C, track.D, track.X, track.m))
        // Raw values are translated rather than copied: 640 lands in m, but 16 on element 21947
        // ends up as 6 in z.
        mkv.setLongValue(176, 640)
        mkv.setLongValue(21432, 1)
        mkv.setLongValue(21946, 9)
        mkv.setLongValue(21947, 16)
        mkv.setLongValue(21945, 1)
        mkv.setLongValue(136, 1)
        assertEquals(listOf(640, 2, 6, 6, 2, true, true), listOf(track.m, track.x, track.A, track.z, track.B, track.y, track.W))
        // A value with no translation leaves z at its earlier 6.
        mkv.setLongValue(21947, 99)
        assertEquals(6, track.z)
        // Read version 2 is refused, and the message carries the number.
        assertEquals("EBMLReadVersion 2 not supported", fails(ParserException::class.java) { mkv.setLongValue(17143, 2) })
        assertEquals("Element 179 must be in a Cues", fails(ParserException::class.java) { mkv.setLongValue(179, 5) })
        // Element 475249515 opens the section that cues require. A cue time of 5 is scaled like
        // block times, 5 × 1000 = 5000, and only the first of the two positions is kept for that
        // cue point.
        mkv.startElement(475249515, 0, 0)
        mkv.setLongValue(2807729, 1000000)
        mkv.setLongValue(179, 5)
        mkv.setLongValue(241, 700)
        mkv.setLongValue(241, 800)
        assertEquals(listOf(5000L), extractor.cueTimesUs.toArray().toList())
        assertEquals(listOf(700L), extractor.cueClusterPositions.toArray().toList())

        // A second segment start at the same offset 40 is accepted; a start at another offset
        // throws.
        mkv.startElement(408125543, 40, 1000)
        mkv.startElement(408125543, 40, 1000)
        assertEquals(
            "Multiple Segment elements not supported",
            fails(ParserException::class.java) { mkv.startElement(408125543, 50, 1000) })
        // The value of element 21420 is added to the segment offset: 40 + 12 = 52.
        mkv.setLongValue(21420, 12)
        assertEquals(52L, extractor.z)
        // Starting element 19899 resets z to -1.
        mkv.startElement(19899, 0, 0)
        assertEquals(-1L, extractor.z)
        // Two starts of element 524531317 report a seek map only once.
        mkv.startElement(524531317, 0, 0)
        mkv.startElement(524531317, 0, 0)
        assertEquals(1, seekMaps.size)
        // The two bytes are read as one big-endian id, 0xABCD.
        mkv.readBinaryElement(21419, 2, input(0xAB, 0xCD))
        assertEquals(0xABCD, extractor.seekEntryId)
    }

    @Test
    fun actionsPhoneAndChannel() {
        val seen = ArrayList<Any?>()
        // As an RxJava consumer, the one-argument handler passes each item to the action; the
        // byte-kind constructor does the same through accept.
        io.reactivex.Observable.just("a").subscribe(DelegatingHandler(action.ActionHandler { seen.add(it) }))
        DelegatingHandler(action.ActionHandler { seen.add(it) }, 1.toByte()).accept("b")
        assertEquals(listOf("a", "b"), seen)

        val submitted = ArrayList<String>()
        val fragment = PhoneInputFragment(RuntimeEnvironment.getApplication(), PhoneInputPresenter { submitted.add(it) })
        fragment.hint.text = "wrong number"
        val phone = DelegatingHandler(fragment, 3)
        // With an empty number the hint is cleared and submit stays disabled; once text is
        // entered, submit is enabled.
        phone.updateSubmitState()
        assertEquals("", fragment.hint.text.toString())
        assertEquals(false, fragment.submit.isEnabled)
        fragment.phone.setText("+7 900 111")
        phone.updateSubmitState()
        assertEquals(true, fragment.submit.isEnabled)
        // Spaces are removed before the number reaches the presenter.
        phone.submitPhone()
        assertEquals(listOf("+7900111"), submitted)

        assertEquals("support", DelegatingHandler(ChatConfig("support"), 9).getChannelName())
        // A null channel in the config falls back to the fixed name AM_CHAT.
        assertEquals("AM_CHAT", DelegatingHandler(ChatConfig(null), 9).getChannelName())
    }

    @Test
    fun futuresFramesAndImages() {
        val listFuture = H.ListFuture()
        val resolver = DelegatingHandler(listFuture, 13)
        val future = CallbackToFutureAdapter.getFuture(resolver)
        // attachCompleter returns a ListFuture[...] label naming the resolver, and the adapter
        // shows that label as the future's tag.
        assertTrue(future.toString().contains("tag=[ListFuture[$resolver]]"))
        listFuture.resultCompleter!!.set(listOf("a"))
        assertEquals(listOf("a"), future.get())
        // Attaching the same resolver a second time throws inside attach. The adapter turns that
        // into a failed future, and ExecutionException's message is the cause's toString.
        val again = fails(ExecutionException::class.java) { CallbackToFutureAdapter.getFuture(resolver).get() }
        assertEquals("java.lang.IllegalStateException: The result can only set once!", again)

        val frames = ArrayList<VideoFrame>()
        val proxy = DelegatingHandler(null, 14)
        val frame = VideoFrame(640, 480, 90, 1)
        // A frame that arrives before a target is set is dropped, so only the second onFrame
        // reaches the sink.
        proxy.onFrame(frame)
        proxy.setTarget(VideoSink { frames.add(it) })
        proxy.onFrame(frame)
        assertEquals(listOf(frame), frames)

        var closed = 0
        // A dynamic proxy implements ImageProxy, counts close calls and returns null from every
        // method.
        val image = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageProxy::class.java)) { _, m, _ ->
            if (m.name == "close") closed++
            null
        } as ImageProxy
        // A capture failure closes the image exactly once.
        DelegatingHandler(image, 11).onFailure(RuntimeException("capture failed"))
        assertEquals(1, closed)

        val view = ImageView(RuntimeEnvironment.getApplication())
        val images = DelegatingHandler(PaintDrawable(), 15)
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        // A loaded bitmap is shown through a CoverDrawable that holds that same bitmap; a null
        // bitmap leaves a BitmapDrawable with no bitmap.
        images.displayImage(bitmap, wc.ImageViewAware(view), rc.LoadedFrom.NETWORK)
        assertSame(bitmap, (view.drawable as CoverDrawable).bitmap)
        images.displayImage(null, wc.ImageViewAware(view), null)
        assertNull((view.drawable as android.graphics.drawable.BitmapDrawable).bitmap)
    }

    @Test
    fun itemBuildersAndMarkAsRead() {
        // The service object records the endpoint, the request and whether it ran off the test
        // thread, then releases the latch; calls, done and testThread are fields further down, set
        // when the test class is built.
        val handler = DelegatingHandler(object : CallService {
            override fun markAsRead(endpoint: String, request: MarkAsReadRequest): Completable =
                Completable.fromRunnable { calls.add("$endpoint $request ${Thread.currentThread() != testThread}"); done.countDown() }
        })
        // The static builders use fixed color attribute ids; the header and caption builders
        // differ only in their vertical padding.
        assertEquals(CellModel(ColorAttr(2130971200), ColorAttr(2130971201), ColorAttr(2130971200), "t"), DelegatingHandler.createDefaultItem("t"))
        assertEquals(TextModel("t", TextStyle.PRIMARY, 2130971200, TextAlignment.CENTER), DelegatingHandler.createTextItem("t"))
        assertEquals(HeaderModel(HeaderTitle("t", ColorAttr(2130970754)), HeaderSize.LARGE), DelegatingHandler.createSubtitleItem("t"))
        assertEquals(TextModel("t", alignment = TextAlignment.CENTER, paddingTop = 4, paddingBottom = 4), handler.createHeaderItem("t"))
        assertEquals(TextModel("t", alignment = TextAlignment.CENTER), handler.createCaptionItem("t"))
        // markAsRead wraps the id and source into a request and runs the call off the caller's
        // thread; the latch waits up to 5 seconds for it.
        handler.markAsRead("chat", "42", "push").subscribe()
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals(listOf("chat MarkAsReadRequest(id=42, source=push) true"), calls)
    }

    /**
     * Written on the service's thread and read only after the latch opens, which orders the write
     * before the read.
     */
    private val calls = ArrayList<String>()
    private val done = CountDownLatch(1)
    private val testThread = Thread.currentThread()

    /**
     * A nested pair of classes inside app.call, so both resolve through the package fragment
     * below.
     */
    class Outer {
        class Inner
    }

    @Test
    fun classDescriptorsResolve() {
        // The fragment covers app.call only. String therefore resolves to null, and so does an
        // anonymous class, even though it sits in app.call.
        val fragment = nf.LazyJavaPackageFragment(FqName("app.call"), javaClass.classLoader!!)
        val resolver = DelegatingHandler(mf.LazyJavaPackageFragmentProvider(listOf(fragment)))
        assertEquals(Outer::class.java, resolver.resolveClassDescriptor(gf.ReflectJavaClass(Outer::class.java))!!.javaClass)
        assertEquals(Outer.Inner::class.java, resolver.resolveClassDescriptor(gf.ReflectJavaClass(Outer.Inner::class.java))!!.javaClass)
        assertNull(resolver.resolveClassDescriptor(gf.ReflectJavaClass(String::class.java)))
        assertNull(resolver.resolveClassDescriptor(gf.ReflectJavaClass(object {}.javaClass)))
    }

    @Test
    fun consentMapIsCopiedAndWrittenInTypeOrder() {
        val given = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        given[ConsentType.AD_STORAGE] = ConsentSource.TCF
        // The handler keeps its own copy of the map, so the ANALYTICS_STORAGE entry added to given
        // afterwards is not seen. After a leading 1, toString writes one character per consent
        // type, with '-' where none is set.
        val consent = DelegatingHandler(given)
        given[ConsentType.ANALYTICS_STORAGE] = ConsentSource.API
        assertEquals("14---", consent.toString())
        // Status codes are turned into sources before they are stored: after these three calls
        // every type but one prints a digit.
        consent.putStatusFromCode(ConsentType.AD_USER_DATA, -10)
        consent.putStatusFromCode(ConsentType.AD_PERSONALIZATION, 7)
        consent.putStatus(ConsentType.ANALYTICS_STORAGE, ConsentSource.INITIALIZATION)
        assertEquals("1432-", consent.toString())
        // Built from the int 29, the handler starts with no entries; code 30 for AD_STORAGE prints
        // as '3'.
        assertEquals("13---", DelegatingHandler(29).apply { putStatusFromCode(ConsentType.AD_STORAGE, 30) }.toString())
    }
}
