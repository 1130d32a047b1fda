/*
 * Tests DeferredTask, which takes four arguments and an int kind and, when run, carries out the
 * action the kind selects on those arguments. Each test builds the arguments one kind expects and
 * checks that action's effect: 0 finishes a scheduled task into a handler, 1 classes frame times,
 * 2 sends an event through a backend, 3 releases a preview surface, 4 writes session metadata, 5
 * to 8 hand on tracker and playback callbacks, 9 draws a screenshot, 10 submits a capture request,
 * 11 to 13 relay capture callbacks, and 99 updates work scheduling. The run helper executes each
 * task on the test thread; kind 0 passes its work to an executor.
 */
package camera.capture

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.View
import app.events.SessionFileStore
import app.metadata.MetadataStore
import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.testing.WorkManagerTestInitHelper
import com.my.tracker.obfuscated.m0_2
import com.my.tracker.obfuscated.m_2
import com.my.tracker.obfuscated.s0_2
import com.my.tracker.obfuscated.w0_2
import com.my.tracker.recsys.OfferRequest
import completion.CompletionHandler
import database.TransactionalStore
import decorators.DecoratingBackend
import delivery.DeliveryCallback
import frames.FrameMonitor
import frames.FrameReport
import frames.FrameState
import frames.ReportListener
import io.sentry.ILogger
import io.sentry.SentryLevel
import listeners.CompletionListener
import media.TrackInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import playback.EventDispatcher
import playback.LoadInfo
import playback.MediaInfo
import preview.TextureViewController
import requests.RequestToken
import runnables.MultiTask
import scheduling.EventScheduler
import session.CallbackHolder
import session.CaptureSessionManager
import surfaces.ReleaseCallback
import transport.Destination
import transport.Event
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicMarkableReference

@RunWith(RobolectricTestRunner::class)
class DeferredTaskTest {
    /**
     * Builds the task and runs it at once on the test thread; what each argument means depends
     * entirely on kind.
     */
    private fun run(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) =
        DeferredTask(first, second, third, fourth, kind).run()

    @Test
    fun scheduledTaskEndsInItsHandler() {
        val ended = ArrayList<String>()
        // Two completions are expected, one success and one failure, and the latch waits for both
        // because the work runs on the executor.
        val done = CountDownLatch(2)
        val executor = Executors.newSingleThreadExecutor()
        val handler = CompletionHandler { result, error -> ended.add("$result/${error?.message}"); done.countDown() }
        // Kind 0 runs the scheduled task on the executor and passes its result or error to the
        // handler: "ok" with no error, then null with the message broken. The single-thread
        // executor keeps the two in submission order.
        run(TaskScheduler(), ScheduledTask { "ok" }, executor, handler, 0)
        run(TaskScheduler(), ScheduledTask { error("broken") }, executor, handler, 0)
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals(listOf("ok/null", "null/broken"), ended)
        executor.shutdown()
    }

    @Test
    fun framesAreClassedSlowAndFrozen() {
        val reports = ArrayList<FrameReport>()
        val monitor = FrameMonitor(16)
        // Runs kind 1 for session s1 on thread Main with the given frame times and returns the
        // state of the newest report.
        fun state(vararg ms: Long): FrameState {
            run(monitor, "s1", "Main", ms.toList(), 1)
            return reports.last().state
        }
        monitor.listener = ReportListener { reports.add(it) }
        // Six frames over 16 ms out of ten make the run slow, while five do not. Two 800 ms frames
        // make it frozen, adding a 20 ms frame to them makes it both, and no frames is normal.
        assertEquals(FrameState.WITH_SLOW_FRAMES, state(20, 20, 20, 20, 20, 20, 16, 1, 1, 1))
        assertEquals(FrameState.NORMAL, state(20, 20, 20, 20, 20, 16, 1, 1, 1, 1))
        assertEquals(FrameState.WITH_FROZEN_FRAMES, state(800, 800, 5, 5, 5))
        assertEquals(FrameState.WITH_SLOW_AND_FROZEN_FRAMES, state(800, 800, 20))
        assertEquals(FrameState.NORMAL, state())
    }

    @Test
    fun eventsGoThroughTheirBackendIntoTheStore() {
        val scheduler = EventScheduler()
        // The cct backend marks each event it decorates, so the stored copy shows that it went
        // through that backend.
        scheduler.backendRegistry["cct"] = DecoratingBackend { event -> event.also { it.extras["backend"] = "cct" } }
        val results = ArrayList<Exception?>()
        val event = Event("open", byteArrayOf(1))
        // Kind 2 sends the event to the destination's backend and reports to the callback: null on
        // success, or an exception naming an unregistered backend.
        run(scheduler, Destination("cct"), DeliveryCallback { results.add(it) }, event, 2)
        run(scheduler, Destination("missing"), DeliveryCallback { results.add(it) }, event, 2)
        assertNull(results[0])
        assertEquals("Transport backend 'missing' is not registered", results[1]!!.message)
        // Only the delivered event is stored, and the stored row's second element is the decorated
        // event.
        val stored = (scheduler.store as TransactionalStore).events.single()
        assertEquals("cct", (stored[1] as Event).extras["backend"])
    }

    @Test
    fun surfaceReleaseClearsOnlyWhatTheTaskWasBuiltWith() {
        val controller = TextureViewController()
        val pending = MultiTask(EventScheduler(), Destination("cct"), Event("e", byteArrayOf()), 8)
        val release = object : ReleaseCallback {}
        val handle = SurfaceHandle()
        controller.pendingTask = pending
        controller.releaseCallback = release
        controller.surfaceHandle = handle
        val surface = Surface(SurfaceTexture(0))
        // Kind 3 gets the controller, a surface, the same release callback and a different
        // SurfaceHandle. The pending task and the release callback are cleared and the surface is
        // released, but the controller keeps its own handle.
        run(controller, surface, release, SurfaceHandle(), 3)
        assertNull(controller.pendingTask)
        assertNull(controller.releaseCallback)
        assertSame(handle, controller.surfaceHandle)
        assertTrue(!surface.isValid)
        val store = pending.first as EventScheduler
        // Running the task that was pending stores nothing in its scheduler's store.
        pending.run()
        assertTrue((store.store as TransactionalStore).events.isEmpty())
    }

    @Test
    fun metadataTrackersPlaybackAndCaptureCallbacksAreHandedOn() {
        // The temp file is deleted at once, so only its unique path is used for the store.
        val store = MetadataStore(File.createTempFile("meta", "").apply { delete() })
        // Kind 4 writes the user id from the marked reference, the key map and the rollouts list
        // as three JSON files under session s1.
        run(SessionFileStore("s1", AtomicMarkableReference("user-1", true), store), "s1", mapOf("k" to "v"), listOf("r"), 4)
        assertEquals("{\"userId\":\"user-1\"}", store.file("s1", "user-data").readText())
        assertEquals("{\"k\":\"v\"}", store.file("s1", "keys").readText())
        assertEquals("{\"rollouts\":[\"r\"]}", store.file("s1", "rollouts").readText())

        val seen = ArrayList<String>()
        // Kind 7 calls the listener with the offers list and a null error; kind 6 below adds the
        // m_2 it is given to the tracker's events.
        run(OfferRequest.OnCompleteListener { _, offers, error -> seen.add("$offers $error") }, OfferRequest {}, listOf("a"), null, 7)
        val tracker = w0_2()
        run(RuntimeEnvironment.getApplication(), tracker, m_2("login"), s0_2(), 6)
        // Kind 5 hands the ids and their source to the callback.
        run(arrayListOf("id1"), "gaid", m0_2.b_2 { ids, source -> seen.add("$source $ids") }, RuntimeEnvironment.getApplication(), 5)
        val dispatcher = EventDispatcher()
        dispatcher.listeners.add(EventDispatcher.Listener { index, load, media -> seen.add("$index ${load.uri} ${media.format}") })
        // Kind 8 passes the track index, the load info and the media info to the dispatcher's
        // listener.
        run(TrackInfo(2), dispatcher, LoadInfo("http://media/1", 10), MediaInfo(1, "video/avc"), 8)
        assertEquals(listOf("[a] null", "gaid [id1]", "2 http://media/1 video/avc"), seen)
        assertEquals("login", (tracker.events.single()[0] as m_2).name)

        val callback = RecordingCaptureCallback()
        val holder = CallbackHolder(callback)
        // Kinds 11, 12 and 13 call completed, progressed and failed on the holder's callback, with
        // null for every camera object.
        for (kind in 11..13) run(holder, null, null, null, kind)
        assertEquals(listOf("completed", "progressed", "failed"), callback.calls)
    }

    @Test
    fun screenshotDrawsOrLogsTheFailure() {
        val latch = CountDownLatch(1)
        val logged = ArrayList<String>()
        val logger = object : ILogger {
            override fun log(level: SentryLevel, message: String, vararg args: Any?) {}
            // Only this overload records, because it is the one the screenshot failure is logged
            // through.
            override fun log(level: SentryLevel, message: String, throwable: Throwable?) { logged.add("$level $message") }
            override fun log(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?) {}
            override fun isEnabled(level: SentryLevel?) = true
        }
        val canvas = Canvas(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888))
        // Kind 9 draws the view into the canvas and counts the latch down once drawing succeeds.
        run(View(RuntimeEnvironment.getApplication()), canvas, latch, logger, 9)
        assertEquals(0, latch.count)
        val broken = object : View(RuntimeEnvironment.getApplication()) {
            override fun draw(c: Canvas) = error("no surface")
        }
        val second = CountDownLatch(1)
        // When draw throws, the latch stays at 1 and the failure is logged at ERROR level.
        run(broken, canvas, second, logger, 9)
        assertEquals(1, second.count)
        assertEquals(listOf("ERROR Taking screenshot failed (view.draw)."), logged)
    }

    @Test
    fun requestIsSubmittedAndTheListenerWaitsForTheSurface() {
        val manager = CaptureSessionManager()
        val token = RequestToken("still")
        manager.pendingRequests.add(token)
        val surface = SessionSurface()
        // The surface is now in use once, so the completion listener cannot fire yet.
        surface.incrementUseCount()
        var done = 0
        // Kind 10 moves the token from pending to submitted, and the listener runs once, only
        // after the surface's use count drops.
        run(manager, token, surface, CompletionListener { done++ }, 10)
        assertEquals(listOf(token), manager.submitted)
        assertTrue(manager.pendingRequests.isEmpty())
        assertEquals(0, done)
        surface.decrementUseCount()
        assertEquals(1, done)
    }

    /**
     * Succeeds at once, so the test driver can finish the work as soon as its delay is met.
     */
    class DoneWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
        override fun doWork() = Result.success()
    }

    @Test
    fun otherKindsCancelTheWorkAndScheduleAgain() {
        val context = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val work = WorkManagerImpl.getInstance(context)
        // The one-hour delay holds the work until the test driver declares the delay met.
        val request = OneTimeWorkRequest.Builder(DoneWorker::class.java).setInitialDelay(1, TimeUnit.HOURS).build()
        // The spec is inserted directly, so the task can find it in the database by its id.
        work.workDatabase.workSpecDao().insertWorkSpec(request.workSpec)
        // Kind 99 gets the schedulers, the work id at generation 0, the configuration and the
        // database, and leaves a schedule request time on the spec; the work still succeeds
        // afterwards.
        run(work.schedulers, WorkGenerationalId(request.stringId, 0), work.configuration, work.workDatabase, 99)
        assertTrue(work.workDatabase.workSpecDao().getWorkSpec(request.stringId)!!.scheduleRequestedAt > 0)
        WorkManagerTestInitHelper.getTestDriver(context)!!.setInitialDelayMet(request.id)
        assertEquals(WorkInfo.State.SUCCEEDED, work.getWorkInfoById(request.id).get()!!.state)
    }
}
