package app.call

import android.hardware.camera2.CameraDevice
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import androidx.camera.core.impl.DeferrableSurface
import androidx.concurrent.futures.CallbackToFutureAdapter
import analyticsevents.AnalyticsEvent
import analyticsprovider.AnalyticsProvider
import confirmationtypes.ConfirmationType
import interactors.RequestExecutor
import io.sentry.ILogger
import io.sentry.SentryLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import requestcommands.RequestCommand
import screens.ScreenView
import todo.ConfirmationTexts
import todo.TodoConfirmPaymentActivity
import todo.TodoCreateModel
import todo.TodoCreatePresenter
import todo.TodoPaymentPresenter
import todomodels.ConfirmOperationResponse
import todomodels.TodoConfirmPaymentModel
import todomodels.TodoPaymentRequest
import todomodels.TodoSchedule
import trackers.EventTracker
import unapproved.UnapprovedOperationsPresenter
import unapprovedmodels.OperationDetails
import unapprovedmodels.UnapprovedOperation
import java.io.File
import java.util.Calendar
import java.util.concurrent.ExecutionException

@RunWith(RobolectricTestRunner::class)
class TaskHandlerTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val lines = ArrayList<String>()
    /**
     * Formats each message with String.format from its arguments and keeps level plus text; the
     * overload taking a throwable stores the raw message.
     */
    private val logger = object : ILogger {
        override fun log(level: SentryLevel, message: String, vararg args: Any?) { lines.add("$level " + String.format(message, *args)) }
        override fun log(level: SentryLevel, message: String, throwable: Throwable?) { lines.add("$level $message") }
        override fun log(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?) { lines.add("$level " + String.format(message, *args)) }
        override fun isEnabled(level: SentryLevel?) = true
    }

    @Test
    fun cachedEnvelopesAreSentAndOtherFilesLeft() {
        // Only the .envelope file is handed to the processor and then removed; the text file and
        // the subfolder stay.
        val dir = folder.newFolder("cache")
        File(dir, "1.envelope").writeText("env")
        File(dir, "note.txt").writeText("x")
        File(dir, "sub").mkdir()
        val sent = ArrayList<String>()
        // The processor receives each envelope's bytes, and the callback decodes them as text.
        val processor = io.sentry.m_2(logger, 15000) { sent.add(String(it)) }
        TaskHandler(logger, "cache", processor, dir, 0).send()
        assertEquals(listOf("env"), sent)
        assertEquals(listOf("note.txt", "sub"), dir.list()!!.sorted())
        assertTrue(lines.contains("DEBUG Processing 1 items from cache dir ${dir.absolutePath}"))
        assertEquals("DEBUG Finished processing cached files from cache", lines.last())
        // A missing directory logs a warning, and a plain file passed as the directory logs an
        // error.
        TaskHandler(logger, "gone", processor, File(dir, "gone"), 0).send()
        TaskHandler(logger, "note", processor, File(dir, "note.txt"), 0).send()
        assertTrue(lines.contains("WARNING Directory '${File(dir, "gone").absolutePath}' doesn't exist. No cached events to send."))
        assertTrue(lines.contains("ERROR Cache dir ${File(dir, "note.txt").absolutePath} is not a directory."))
    }

    @Test
    fun captureSessionOpensWithItsSurfacesOrRollsThemBack() {
        val session = w.SynchronizedCaptureSession()
        val device = x.CameraDeviceCompatImpl()
        val config = y.SessionConfigurationCompat(0, listOf())
        val surfaces = listOf(DeferrableSurface(), DeferrableSurface())
        // As a future resolver, the handler holds the surfaces on the session and asks the device
        // to create a session from config; the future resolves only when the session's completer
        // is set.
        val opening = CallbackToFutureAdapter.getFuture(TaskHandler(session, surfaces, tW0.CameraDeviceCompat(device), config))
        assertTrue(opening.toString().contains("tag=[openCaptureSession[session=$session]]"))
        assertSame(surfaces, session.heldSurfaces)
        assertEquals(listOf(config), device.created)
        session.openCaptureSessionCompleter!!.set(null)
        assertNull(opening.get())

        val failing = w.SynchronizedCaptureSession()
        val taken = DeferrableSurface()
        val closed = DeferrableSurface().apply { close() }
        // One closed surface fails the whole open with SurfaceClosedException, the session keeps
        // no surfaces, and any surface already taken is released.
        val failed = CallbackToFutureAdapter.getFuture(TaskHandler(failing, listOf(taken, closed), tW0.CameraDeviceCompat(device), config))
        try {
            failed.get()
            throw AssertionError()
        } catch (expected: ExecutionException) {
            assertTrue(expected.cause is DeferrableSurface.SurfaceClosedException)
        }
        assertNull(failing.heldSurfaces)
        // The first surface was given back: taking it back once more goes past zero.
        try {
            taken.decrementUseCount()
            throw AssertionError()
        } catch (expected: IllegalStateException) {
        }

        val opener = w.SynchronizedCaptureSessionOpener()
        // With a null second argument, apply returns a failed future that holds an
        // IllegalStateException.
        assertTrue(TaskHandler(w.CaptureSession(opener), null, config, surfaces, 0).apply(listOf<Any>()).failure() is IllegalStateException)
    }

    @Test
    fun cancelledAnimationEndsTheTransition() {
        val context = RuntimeEnvironment.getApplication()
        val container = FrameLayout(context)
        val view = View(context)
        container.addView(view)
        view.startAnimation(AlphaAnimation(0f, 1f))
        // startViewTransition before removeView keeps the removed view in the container while its
        // animation runs, which is the state a cancel must clean up.
        container.startViewTransition(view)
        container.removeView(view)
        val animation = z2.AnimationInfo()
        // Cancelling clears the view's animation and marks the animation info finished.
        TaskHandler(view, z2.DefaultSpecialEffectsController(container), animation, z2.Operation("REMOVE", "Home"), 0).onCancel()
        assertNull(view.animation)
        assertTrue(animation.finished)
    }

    @Test
    fun handleResultKinds() {
        val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val shown = ArrayList<Any?>()
        val screen = object : ScreenView { override fun showResult(result: Any?) { shown.add(result) } }

        // The executor echoes its request, so the shown result reveals the request the presenter
        // built.
        val create = TodoCreatePresenter(TodoCreateModel("rent"), RequestExecutor { "created $it" })
        create.attachView(screen)
        val date = Calendar.getInstance()
        // Handling the create result logs the tap event, then sends a request built from the
        // title, model name, date and schedule.
        TaskHandler("Pay rent", create, date, TodoSchedule.MONTHLY, 1).handleResult(activity)
        assertEquals("Click create ToDo", ((AnalyticsProvider.get() as EventTracker).events.last() as AnalyticsEvent).action)
        assertEquals(listOf("created " + todomodels.TodoCreateRequest("Pay rent", "rent", date, TodoSchedule.MONTHLY)), shown)
        // A blank title is rejected with a toast.
        TaskHandler(" ", create, date, TodoSchedule.ONCE, 1).handleResult(activity)
        assertEquals("Write what the ToDo is for", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())

        val payment = TodoPaymentRequest("rent", 1500)
        val texts = ConfirmationTexts(mapOf(ConfirmationType.ONE_TIME_PASSWORD_PUSH to "Enter the code"))
        // A confirmation response opens the confirm-payment screen for a result with code 18. It
        // passes the operation id, the text for the push one-time-password type and the title.
        TaskHandler(ConfirmOperationResponse("rent", "op-1"), TodoPaymentPresenter(texts), payment, "Rent", 2).handleResult(activity)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(18, started.requestCode)
        assertEquals(TodoConfirmPaymentActivity::class.java.name, started.intent.component!!.className)
        val model = started.intent.getSerializableExtra("EXTRA_MODEL") as TodoConfirmPaymentModel
        assertEquals(listOf("op-1", "Enter the code", "Rent"), listOf(model.confirmation.operationId, model.confirmation.text, model.title))

        val operations = UnapprovedOperationsPresenter(RequestExecutor { "approved $it" })
        operations.attachView(screen)
        val command = RequestCommand().apply { request = "op-2" }
        // Approving an operation shows the operation, its details and the executor's reply
        // together as one triple.
        TaskHandler(operations, command, UnapprovedOperation("op-2"), OperationDetails("Transfer"), 3).handleResult(activity)
        assertEquals(Triple(UnapprovedOperation("op-2"), OperationDetails("Transfer"), "approved op-2"), shown.last())
    }
}
