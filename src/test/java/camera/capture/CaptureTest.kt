/*
 * Tests the capture pipeline: the default capture config options; ImageProcessor passing frames to
 * an analyzer and closing them; LatestImageHolder with one image in analysis and the newest one
 * waiting; RefCountedReader closing its reader after its last image; and FrameListener routing a
 * capture result either to a matcher or to a group of targets. FakeImage is a small image whose
 * timestamp identifies it and whose close count shows whether each component released it. The
 * direct executor runs callbacks inline, so each check sees their effects at once.
 */
package camera.capture

import android.media.Image
import androidx.camera.core.impl.ImageInputConfig
import androidx.camera.core.impl.ImageOutputConfig
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.UseCaseConfigFactory.CaptureType
import androidx.camera.core.impl.CameraCaptureResult
import app.rules.TaggedResult
import metadata.InfoCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import resolution.SelectionStrategy
import support.Handle
import targets.CaptureTargetGroup
import java.util.concurrent.Executor

class CaptureTest {
    class FakeImage(val ts: Long) : ImageProxy {
        var closed = 0
        override fun close() { closed++ }
        override fun getPlanes(): Array<Handle> = arrayOf()
        override fun getWidth() = 4
        override fun getHeight() = 3
        override fun getFormat() = 35
        override fun getImage(): Image? = null
        override fun getImageInfo(): ImageInfo = object : ImageInfo {
            override fun getCaptureConfig() = CaptureConfig()
            override fun getTimestamp() = ts
            override fun addCallback(callback: InfoCallback) {}
            override fun getRotationDegrees() = 0
        }
    }

    /**
     * Runs each task on the calling thread, so analyzer callbacks have finished before the next
     * line.
     */
    private val direct = Executor { it.run() }

    @Test
    fun defaultCaptureConfigIsSdrImageCapture() {
        val config = CaptureDefaults.DEFAULT_CAPTURE_CONFIG.config
        assertEquals(4, config.retrieveOption(UseCaseConfig.OPTION_SURFACE_OCCUPANCY_PRIORITY))
        assertEquals(CaptureType.IMAGE_CAPTURE, config.retrieveOption(UseCaseConfig.OPTION_CAPTURE_TYPE))
        assertEquals(DynamicRangeSpec.SDR, config.retrieveOption(ImageInputConfig.OPTION_INPUT_DYNAMIC_RANGE))
        assertTrue(config.retrieveOption(ImageOutputConfig.OPTION_RESOLUTION_SELECTOR) is SelectionStrategy)
    }

    @Test
    fun processorClosesTheImageWhenAnalysisFails() {
        val processor = ImageProcessor()
        val seen = ArrayList<Long>()
        // Records every timestamp it sees and throws on timestamp 2, which drives the failure
        // path.
        processor.setAnalyzer(direct) { seen.add(it.imageInfo.timestamp); if (it.imageInfo.timestamp == 2L) error("bad frame") }
        val reader = object : ImageReaderProxy {
            var next = 0L
            override fun acquireNextImage() = FakeImage(++next)
            override fun acquireLatestImage() = error("not used")
            override fun close() = Unit
        }
        // Takes the next image from the reader, timestamp 1, and analyzes it.
        processor.onImageAvailable(reader)
        val failing = FakeImage(2)
        processor.acceptImage(failing)
        // After detach, a new image is closed without reaching the analyzer, so only 1 and 2 are
        // seen, and the image whose analysis threw is still closed once.
        processor.detach()
        val late = FakeImage(3)
        processor.acceptImage(late)
        assertEquals(listOf(1L, 2L), seen)
        assertEquals(1, failing.closed)
        assertEquals(1, late.closed)
    }

    @Test
    fun latestHolderKeepsOnePendingAndTheNewestWaitingImage() {
        val queued = ArrayList<Runnable>()
        // Tasks the holder posts are kept in queued instead of run, so the test decides when the
        // waiting image is handed on.
        val holder = LatestImageHolder { queued.add(it) }
        val analyzed = ArrayList<ImageProxy>()
        holder.setAnalyzer(direct) { analyzed.add(it) }
        val images = listOf(10L, 20L, 30L, 10L, 25L).map { FakeImage(it) }
        // The first image, 10, goes straight to the analyzer and stays pending there; the later
        // images compete for the single waiting slot.
        images.forEach { holder.acceptImage(it) }
        // 20 is replaced by 30, the second 10 is not newer than the pending one, 25 replaces 30.
        assertEquals(listOf(0, 1, 1, 1, 0), images.map { it.closed })
        // Closing the analyzed image and then running the first queued task hands on the waiting
        // image, 25.
        analyzed.single().close()
        queued.removeAt(0).run()
        assertEquals(listOf(10L, 25L), analyzed.map { it.imageInfo.timestamp })
        // With 25 still open, 40 waits, and clear empties that slot; after detach, a new image is
        // closed as soon as it arrives.
        holder.acceptImage(FakeImage(40))
        holder.clear()
        assertEquals(null, holder.latestImage)
        holder.detach()
        val afterDetach = FakeImage(50)
        holder.acceptImage(afterDetach)
        assertEquals(1, afterDetach.closed)
    }

    @Test
    fun countedReaderClosesAfterItsLastImage() {
        var released = 0
        // The wrapped reader counts its closes in released. safeClose only marks the reader, and
        // the real close waits until both acquired images are closed.
        val reader = RefCountedReader(object : ImageReaderProxy {
            override fun acquireNextImage() = FakeImage(1)
            override fun acquireLatestImage() = FakeImage(2)
            override fun close() { released++ }
        })
        val closedImages = ArrayList<WrappedImage>()
        // The listener receives each wrapped image as it is closed, in closing order.
        reader.listener = ResultListener { closedImages.add(it) }
        val first = reader.acquireNextImage()
        val second = reader.acquireLatestImage()
        reader.safeClose()
        first.close()
        assertFalse(reader.closed)
        assertEquals(0, released)
        second.close()
        assertTrue(reader.closed)
        assertEquals(1, released)
        assertEquals(listOf(first, second), closedImages)
        // Once closed, the reader hands out no more images.
        assertEquals(null, reader.acquireLatestImage())
    }

    @Test
    fun frameResultsGoToTheMatcherOrToEveryTarget() {
        val matched = ArrayList<String>()
        val matcher = ImageMatcher { image, result -> matched.add("${image.imageInfo.timestamp}/${result.timestamp}") }
        // With 0 the listener passes results to the matcher; with 1, as below, it passes them to
        // each target in a group.
        val toMatcher = FrameListener(matcher, 0)
        val stale = FakeImage(5)
        matcher.addImage(stale)
        matcher.addImage(FakeImage(7))
        // The result stamped 7 pairs with image 7, and the older image 5 is closed rather than
        // matched.
        toMatcher.onCaptureCompleted(CameraCaptureResult { 7 })
        assertEquals(listOf("7/7"), matched)
        assertEquals(1, stale.closed)

        val group = CaptureTargetGroup()
        val tags = ArrayList<Any?>()
        for (tag in listOf("preview", "video")) {
            val config = SessionConfig()
            // Each target's repeating config gets its own tag and a callback that records that tag
            // with the result's timestamp.
            config.repeatingCaptureConfig.tagBundle = tag
            config.repeatingCaptureConfig.cameraCaptureCallbacks.add(object : CameraCaptureCallback() {
                override fun onCaptureCompleted(result: CameraCaptureResult) { tags.add((result as TaggedResult).tag to result.timestamp) }
            })
            group.targets.add(CaptureTarget(config))
        }
        // The single result reaches both targets as a TaggedResult carrying each target's own tag;
        // comparing as a set leaves the delivery order unchecked.
        FrameListener(group, 1).onCaptureCompleted(CameraCaptureResult { 9 })
        assertEquals(setOf("preview" to 9L, "video" to 9L), tags.toSet())
    }
}
