/*
 * Checks TaskRunnable, whose run() picks an action from the integer passed with its target. Each
 * test builds a real or Robolectric-backed target, runs TaskRunnable with the integer for that
 * target and asserts the visible effect, such as closed surfaces, a restarted timer, a recreated
 * activity, a read event, hashed features or a marker in a shared list. Where the effect goes
 * through the main looper, the test idles it before asserting so that posted work has run.
 */
package app.listener

import android.app.Activity
import android.app.Application
import android.graphics.drawable.Animatable
import android.content.ContextWrapper
import android.content.pm.FeatureInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.advice.AdviceScreen
import app.advicepresenter.*
import app.collectors.*
import app.collectutil.DigestEncoder
import app.execution.SerialExecutor
import app.loading.LoadingController
import app.queue.SendingQueue
import app.screens.InputScreen
import app.screenviews.InputScreenView
import app.storypager.StoryPagerScreen
import app.storytimer.StoryTimer
import app.work.WorkScheduler
import com.flurry.sdk.N0_2
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TaskRunnableTest {
    /**
     * The Robolectric application, used as the context for every view built here and as the place
     * where lifecycle callbacks are registered.
     */
    private val ctx = RuntimeEnvironment.getApplication()

    @Test
    fun closesSurfaceOutputs() {
        val surface = DeferrableSurface()
        val edge = OutputEdge(surface)
        val node = N0_2().apply { d = SurfaceProcessorNode.Out().apply { put("out", edge) } }
        // Kind 3 closes the node's output edge stored under "out"; both the edge and its
        // DeferrableSurface end up closed, and the surface's termination future is done.
        TaskRunnable(node, 3).run()
        assertTrue(edge.closed)
        assertTrue(surface.terminationFuture.isDone)
        // A node with nothing assigned must also run without throwing.
        TaskRunnable(N0_2(), 3).run()
    }

    @Test
    fun restartsStoryTimerWhichFinishesAfterItsDuration() {
        var finished = 0
        val timer = StoryTimer(Handler(Looper.getMainLooper()), 5000) { finished++ }
        // A one-item list, measured and laid out at 100 by 100, so the StaticStoryView holding the
        // timer is attached as a child the screen can reach.
        val list = RecyclerView(ctx).apply {
            layoutManager = LinearLayoutManager(ctx)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = 1
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                    ru.alfabank.mobile.android.storiesmvi.presentation.view.StaticStoryView(ctx, timer)
                        .apply { layoutParams = RecyclerView.LayoutParams(100, 100) }) {}
            }
            measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
            layout(0, 0, 100, 100)
        }
        val screen = object : StoryPagerScreen {
            override fun getPager() = ViewPager(ctx)
            override fun getRecyclerView() = list
        }
        // Only 10 ms are left before the run, so the later 5000 shows that kind 10 restarted the
        // timer at its full duration rather than resuming it.
        timer.remaining = 10
        TaskRunnable(screen, 10).run()
        assertTrue(timer.running)
        assertEquals(5000L, timer.remaining)
        // At 4999 ms nothing has fired; the last 1 ms fires the callback exactly once and leaves
        // the timer stopped.
        ShadowLooper.idleMainLooper(4999, TimeUnit.MILLISECONDS)
        assertEquals(0, finished)
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS)
        assertEquals(1, finished)
        assertFalse(timer.running)
    }

    @Test
    fun recreatesActivity() {
        // The activity is created before the callbacks are registered, so created only sees the
        // instance that kind 12 brings up.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val created = ArrayList<Activity>()
        ctx.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, b: Bundle?) { created.add(a) }
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        })
        TaskRunnable(activity, 12).run()
        // The new instance's onActivityCreated is counted only after the main looper is idled, and
        // exactly one creation is expected.
        ShadowLooper.idleMainLooper()
        assertEquals(1, created.size)
    }

    @Test
    fun marksAdviceReadOnlyAtTheEndOfTheScroll() {
        val analytics = AdviceAnalytics()
        val presenter = AdvicePresenter(AdviceModel(Advice("a1"), "feed"), lazyOf("main"), analytics)
        // Builds a 100 by 100 NestedScrollView whose child asks for the given minimum height: 1000
        // leaves content below the viewport, while 50 fits inside it.
        fun scroll(childHeight: Int) = NestedScrollView(ctx).apply {
            addView(View(ctx).apply { minimumHeight = childHeight })
            measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
            layout(0, 0, 100, 100)
        }
        // While content still lies below the viewport, kind 16 tracks nothing.
        TaskRunnable(AdviceScreen(lazyOf(scroll(1000)), presenter), 16).run()
        assertTrue(analytics.events.isEmpty())
        // With all content visible, one read event is tracked, and its id is added to trackedIds.
        // The event carries the advice id, the scope from the lazy "main", the source "feed" and
        // repeated=false.
        TaskRunnable(AdviceScreen(lazyOf(scroll(50)), presenter), 16).run()
        assertEquals(mapOf("id" to "a1", "status" to "read", "scope" to "main", "repeated" to false, "source" to "feed"), analytics.events.single())
        assertEquals(setOf("a1"), analytics.trackedIds)
    }

    @Test
    fun hashesSystemFeatures() {
        val pm = Mockito.mock(PackageManager::class.java)
        // The mock returns two features, one with only reqGlEsVersion set and one named "b" at
        // version 2. The ContextWrapper hands this mock to CollectorService.
        Mockito.`when`(pm.systemAvailableFeatures).thenReturn(arrayOf(
            FeatureInfo().apply { reqGlEsVersion = 0x20000 }, FeatureInfo().apply { name = "b"; version = 2 }))
        val service = CollectorService(object : ContextWrapper(ctx) { override fun getPackageManager() = pm })
        TaskRunnable(SystemFeaturesCollector(service), 18).run()
        fun sha(s: String) = DigestEncoder.encode(MessageDigest.getInstance("SHA-256").digest(s.toByteArray()))
        val data = service.availableFeatures!!
        assertEquals(sha("b"), data.getString("sha256_n"))
        assertEquals(sha("2.0b2"), data.getString("sha256_nv"))
        // Names come out as "feature:b" then "gl_es_version", which is not the order the mock
        // returns the features in, and sharedLibraries is left null.
        assertEquals("[\"feature:b\",\"gl_es_version\"]", data.getJSONArray("names").toString())
        assertEquals(64, sha("").length)
        assertNull(service.sharedLibraries)
    }

    @Test
    fun runsQueuedSendingTaskOnce() {
        var sent = 0
        val queue = SendingQueue { it.run() }
        queue.tasks.put("sending_queue_key", Runnable { sent++ })
        // Two runs of kind 21 deliver the task stored under "sending_queue_key" only once, and the
        // inline executor makes the count final as soon as run returns.
        TaskRunnable(queue, 21).run()
        TaskRunnable(queue, 21).run()
        assertEquals(1, sent)
    }

    @Test
    fun delegates() {
        // Each delegate appends its marker here, and the final assertion checks both which
        // delegates ran and in what order.
        val calls = ArrayList<Any>()
        TaskRunnable(app.core.DeferredTask { calls.add(0) }, 0).run()
        TaskRunnable(StartableTask { calls.add(1) }, 1).run()
        // Kind 7 makes the scheduler run the block given to schedule, which adds 7.
        val scheduler = WorkScheduler(SerialExecutor { it.run() }).apply { schedule { calls.add(7) } }
        TaskRunnable(scheduler, 7).run()
        val input = EditText(ctx)
        // The screen starts mid-update with a pending first value, and kind 8 clears both.
        val screen = InputScreen(InputScreenView(input)).apply { isUpdating = true; pendingFirst = 1 }
        TaskRunnable(screen, 8).run()
        assertFalse(screen.isUpdating)
        assertNull(screen.pendingFirst)
        val loadingView = View(ctx)
        // The spinner starts running; kind 9 stops it, hides loadingView and runs the callback
        // that adds 9.
        val spinner = object : Animatable {
            var on = true
            override fun start() { on = true }
            override fun stop() { on = false }
            override fun isRunning() = on
        }
        TaskRunnable(LoadingController(spinner, loadingView, Runnable { calls.add(9) }), 9).run()
        assertFalse(spinner.isRunning)
        assertEquals(View.GONE, loadingView.visibility)
        // Message code 4096 is mapped to the task that adds 19. Kind 19 on the trigger makes it
        // run, but only once the main looper is idled, which is why 19 comes before 14.
        val handler = CollectorHandler(Looper.getMainLooper(), mapOf(4096 to CollectorTask { calls.add(19) }))
        TaskRunnable(app.messaging.MessageTrigger(handler), 19).run()
        ShadowLooper.idleMainLooper()
        TaskRunnable(app.timeout.TimeoutScreen { app.timeout.TimeoutViewModel { calls.add(14) } }, 14).run()
        TaskRunnable(app.actions.PendingAction { calls.add(22) }, 22).run()
        // Sampler's callback receives false under kind 28; this is the false in the expected list.
        TaskRunnable(app.playback.Sampler { calls.add(it) }, 28).run()
        TaskRunnable(app.playback.TapHandler { calls.add(29) }, 29).run()
        assertEquals(listOf<Any>(0, 1, 7, 9, 19, 14, 22, false, 29), calls)
    }

    @Test
    fun delegatesToViewsServicesAndCallbacks() {
        val calls = ArrayList<Any>()
        // The surface is closed while one use is still counted, and after kind 2 its termination
        // future is done.
        val surface = DeferrableSurface().apply { incrementUseCount(); close() }
        TaskRunnable(surface, 2).run()
        assertTrue(surface.terminationFuture.isDone)
        val bar = ru.alfabank.mobile.android.deprecated_uikit.progressbar.RoundCornerProgressBar(ctx)
        bar.layout(0, 0, 200, 10)
        bar.progress = 50f
        // At progress 50 on a bar laid out 200 px wide, kind 5 sets progressWidth to 100.
        TaskRunnable(bar, 5).run()
        assertEquals(100, bar.progressWidth)
        val field = EditText(ctx).apply { setText("abc") }
        // Kinds 6 and 20 place the cursor after the last character: at 3 for "abc", and at 5 for
        // "hello" supplied by the ValueProvider.
        TaskRunnable(field, 6).run()
        assertEquals(3, field.selectionEnd)
        val provided = EditText(ctx).apply { setText("hello") }
        TaskRunnable(app.providers.ValueProvider { provided }, 20).run()
        assertEquals(5, provided.selectionEnd)
        val service = Robolectric.buildService(com.my.tracker.campaign.CampaignService::class.java).create().get()
        TaskRunnable(service, 15).run()
        assertTrue(org.robolectric.Shadows.shadowOf(service).isStoppedBySelf)
        val swipe = ru.alfabank.mobile.android.communications.presentation.view.SwipeChatPreviewContentView(ctx)
        swipe.layout(0, 0, 100, 10)
        swipe.translationX = 70f
        // From a 70 px offset, kind 25 moves the view to translationX 100, which is its laid-out
        // width.
        TaskRunnable(swipe, 25).run()
        assertEquals(100f, swipe.translationX)
        val item = ru.alfabank.mobile.android.alfawidgets.overallbalance.presentation.view.OverallBalanceExchangeItemView(ctx)
        item.isAnimating = true
        TaskRunnable(item, 26).run()
        assertFalse(item.isAnimating)
        // The remaining kinds only invoke the wrapped callback, recorded in the order run.
        TaskRunnable(app.sessions.SessionController { calls.add(11) }, 11).run()
        TaskRunnable(app.details.DetailsScreen { calls.add(13) }, 13).run()
        TaskRunnable(CollectorTask { calls.add(17) }, 17).run()
        TaskRunnable(app.callbacks.DeferredCallback { calls.add(23) }, 23).run()
        TaskRunnable(app.handlers.ActionCallback { calls.add(24) }, 24).run()
        TaskRunnable(app.layout.LayoutUpdater { calls.add(27) }, 27).run()
        assertEquals(listOf<Any>(11, 13, 17, 23, 24, 27), calls)
    }
}
