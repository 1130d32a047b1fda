/*
 * Tests DeferredTask, whose run() picks an action from the integer given with its target. Each
 * test runs the task on one or more targets and checks what changed, from metadata files and
 * camera state to counters, views, activities and futures. One test exercises
 * ProcessLifecycleOwner directly.
 */
package app.tasks

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle.State
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.activity.*
import app.analytics.AnalyticsCollector
import app.camera.*
import app.events.SessionFileStore
import app.keys.KeyValueCache
import app.loading.PendingCounter
import app.metadata.MetadataStore
import app.playback.*
import app.storage.PersistedQueue
import com.google.firebase.messaging.B_2
import java.io.File
import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicMarkableReference
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import android.view.View
import android.widget.*
import app.dialogs.*
import app.screens.*
import app.widgets.WidgetController
import com.esiasdk.android.EsiaAuthActivity
import com.google.android.material.timepicker.e_2
import com.my.tracker.obfuscated.*
import com.my.tracker.recsys.OfferRequest
import ru.alfabank.mobile.android.coreuibrandbook.righticonwrapper.RightIconWrapper
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DeferredTaskTest {
    /**
     * A new DeferredTask is built on each call, so any once-only result seen across two calls is
     * kept by the target, not the task.
     */
    private fun run(target: Any?, kind: Int) = DeferredTask(target, kind).run()

    @Test
    fun writesMetadata() {
        // The temp file is deleted at once, so the store starts from a path that does not exist
        // yet.
        val store = MetadataStore(File.createTempFile("meta", "").apply { delete() })
        val session = SessionFileStore("s1", AtomicMarkableReference<String?>("u1", true), store)
        // Kind 7 writes the user id as JSON to the session's "user-data" file; after that file is
        // deleted, a second run does not recreate it.
        run(session, 7)
        assertEquals("{\"userId\":\"u1\"}", store.file("s1", "user-data").readText())
        store.file("s1", "user-data").delete()
        run(session, 7)
        assertFalse(store.file("s1", "user-data").exists())
        val keys = KeyValueCache(session, false).apply { setKey("k", "v") }
        // Kind 8 writes the cached keys as JSON to "keys".
        run(keys, 8)
        assertEquals("{\"k\":\"v\"}", store.file("s1", "keys").readText())
    }

    @Test
    fun cameraTimerQueue() {
        var opened = 0
        val camera = CameraController({ opened++ }, {})
        // Across two kind-13 runs, before and after the state is set to PENDING_OPEN, the camera
        // opens once in total; kind 14 in OPENED then starts one session.
        run(CameraOpenTask(camera), 13)
        camera.state = CameraState.PENDING_OPEN
        run(CameraOpenTask(camera), 13)
        camera.state = CameraState.OPENED
        run(app.cameraui.CameraAction(camera), 14)
        assertEquals(1 to 1, opened to camera.sessions)
        val screen = PlaybackScreen()
        val timer = PlaybackTimer(PlaybackSession(screen)).apply { elapsedMs = 300_000 }
        // From 300000 ms elapsed, kind 6 asks the screen to refresh and resets the elapsed time to
        // 0.
        run(timer, 6)
        assertTrue(screen.refreshRequested)
        assertEquals(0L, timer.elapsedMs)
        val sent = ArrayList<Int>()
        val collector = AnalyticsCollector().apply { listeners.add { _, code, e -> sent.add(code + e.type) } }
        // Only the first of two kind-5 runs reaches the listener, which records code plus event
        // type.
        run(collector, 5)
        run(collector, 5)
        assertEquals(listOf(1040), sent)
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("q", 0)
        val queue = PersistedQueue(prefs, "items", ",")
        (queue.items as ArrayDeque<String>).addAll(listOf("a", "b"))
        // Kind 21 saves the items, each followed by the "," separator, giving "a,b,".
        run(queue, 21)
        assertEquals("a,b,", prefs.getString("items", null))
    }

    @Test
    fun processLifecycle() {
        val owner = ProcessLifecycleOwner()
        owner.activityStarted(); owner.activityResumed()
        assertEquals(State.RESUMED, owner.lifecycle.currentState)
        // After pause and stop the owner stays RESUMED until TIMEOUT_MS has passed on the main
        // looper, and then drops to CREATED.
        owner.activityPaused(); owner.activityStopped()
        assertEquals(State.RESUMED, owner.lifecycle.currentState)
        ShadowLooper.idleMainLooper(ProcessLifecycleOwner.TIMEOUT_MS, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(State.CREATED, owner.lifecycle.currentState)
    }

    @Test
    fun countsDown() {
        var ready = 0
        val counter = PendingCounter(1) { ready++ }
        // The first kind-99 run fires the callback; the second fires nothing and leaves an
        // IllegalStateException in error.
        run(counter, 99)
        run(counter, 99)
        assertEquals(1, ready)
        assertTrue(counter.error is IllegalStateException)
        var runs = 0
        val oneShot = OneShotRunner { runs++ }
        // Two kind-27 runs of the one-shot runner add one, and one kind-28 run adds the other, for
        // 2.
        run(oneShot, 27); run(oneShot, 27)
        run(PostedAction { runs++ }, 28)
        assertEquals(2, runs)
        val service = B_2(Intent("x"))
        run(service, 22)
        assertTrue(service.b.source.task.isComplete)
    }

    @Test
    fun delegates() {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        val parent = FrameLayout(ctx).apply { addView(View(ctx)) }
        // Kind 2 removes the hosted view from its parent, leaving childCount at 0.
        run(HostedFragment(HostView(parent.getChildAt(0))), 2)
        var n = 0
        run(ScreenFragment(ScreenPresenter { n++ }), 3)
        run(WidgetController { n++ }, 12)
        val icon = RightIconWrapper(ctx).apply { pendingUpdate = { n++ } }
        run(icon, 4); run(icon, 4)
        // n reaches 6 with one each from the presenter, the widget, the three wrapped lambdas and
        // the icon, whose pending update runs once over two kind-4 runs.
        run(v_2 { n++ }, 23); run(x_2 { n++ }, 24); run(OfferRequest { n++ }, 25)
        assertEquals(6 to 0, n to parent.childCount)
        val picker = e_2(TextView(ctx)).apply { hour = 9; minute = 5 }
        // Kind 20 shows 9:05 zero-padded as "09:05".
        run(picker, 20)
        assertEquals("09:05", picker.display.text.toString())
        val esia = Robolectric.buildActivity(EsiaAuthActivity::class.java).setup().get()
        // Kind 1 finishes the activity. Kind 0 on the player view invalidates it, which shows
        // because the invalidation flag was cleared first.
        run(esia, 1)
        val player = androidx.media3.ui.PlayerView(esia).also { esia.setContentView(it) }
        org.robolectric.Shadows.shadowOf(player).clearWasInvalidated()
        run(player, 0)
        assertTrue(org.robolectric.Shadows.shadowOf(player).wasInvalidated())
        assertTrue(esia.isFinishing)
    }

    @Test
    fun focusProgressCancelAndScroll() {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        val next = EditText(ctx)
        FrameLayout(ctx).apply { addView(next) }
        // Kind 9 moves focus to the EditText held by the CVV field.
        run(app.cardfields.CvvFieldHolder(ru.alfabank.mobile.android.coreui.view.cardfield.CvvTextField(ctx, next)), 9)
        assertTrue(next.isFocused)
        var n = 0
        val progress = ru.alfabank.mobile.android.coreuibrandbook.selectionprogresswrapper.SelectionProgressWrapper(ctx).apply { pendingUpdate = { n++ } }
        val reaction = ru.alfabank.mobile.android.coreuibrandbook.bubble.reactions.ReactionItemView(ctx).apply { pendingUpdate = { n++ } }
        // Three runs, two on the progress wrapper and one on the reaction view, give two updates
        // in all.
        run(progress, 10); run(progress, 10); run(reaction, 19)
        assertEquals(2, n)
        val future = app.futures.PendingFuture { 1 }
        // Kind 15 cancels the future.
        run(future, 15)
        assertTrue(future.isCancelled)
        val list = androidx.recyclerview.widget.RecyclerView(ctx)
        list.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(ctx)
        list.scrollToPosition(5)
        run(app.feed.FeedFragment(lazy { list }), 18)
        assertEquals(0, (list.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).findFirstVisibleItemPosition().coerceAtLeast(0))
    }

    /**
     * Counts onCreateOptionsMenu calls so that a menu refresh can be observed.
     */
    class MenuActivity : BaseActivity() {
        var menusCreated = 0
        override fun onCreateOptionsMenu(menu: android.view.Menu): Boolean {
            menusCreated++
            return true
        }
    }

    @Test
    fun requestsLayoutAndMenu() {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        val carousel = com.google.android.material.carousel.CarouselLayoutManager()
        val list = androidx.recyclerview.widget.RecyclerView(ctx).apply { layoutManager = carousel }
        // After measure and layout no layout is pending; kind 11 on the carousel requests a new
        // one.
        list.measure(0, 0)
        list.layout(0, 0, 100, 100)
        assertFalse(list.isLayoutRequested)
        run(carousel, 11)
        assertTrue(list.isLayoutRequested)
        val activity = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        // The looper is idled first so the initial menu creation is already in before; kind 26
        // then causes exactly one more.
        ShadowLooper.idleMainLooper()
        val before = activity.menusCreated
        run(activity, 26)
        ShadowLooper.idleMainLooper()
        assertEquals(before + 1, activity.menusCreated)
    }
}
