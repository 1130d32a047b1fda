/*
 * Runs one deferred action on the object held in method, with the integer type fixed at
 * construction selecting which action. Most branches are a single call on that object. The longer
 * ones restart the visible story in a pager, recreate an Activity (reflectively below API 28),
 * record an advice as read once its scroll view hits bottom, and digest system features and shared
 * libraries into a collector's service under that service's lock. No state is kept between runs
 * beyond what the target objects hold.
 */
package app.listener

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.TextView

import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.processing.SurfaceProcessorNode.Out
import androidx.core.widget.NestedScrollView

import app.actions.PendingAction
import app.actions.ScheduledAction
import app.advice.AdviceScreen
import app.advicepresenter.AdvicePresenter
import app.advicestatus.AdviceStatus
import app.base.BaseScreen
import app.callbacks.DeferredCallback
import app.collectors.CollectorHandler
import app.collectors.CollectorTask
import app.collectors.SystemFeaturesCollector
import app.collectutil.DigestEncoder
import app.collectutil.SdkLog
import app.collectutil.TaskStore
import app.consumers.ListenerConsumer
import app.core.DeferredTask
import app.core.ViewHelpers
import app.details.DetailsScreen
import app.dispatch.PairRunnable
import app.execution.SerialExecutor
import app.handlers.ActionCallback
import app.layout.LayoutUpdater
import app.loading.LoadingController
import app.messaging.MessageTrigger
import app.playback.Sampler
import app.playback.TapHandler
import app.presenter.PresenterScreen
import app.providers.ValueProvider
import app.queue.SendingQueue
import app.recreation.RecreateCallbacks
import app.recreation.RecreateReflection
import app.screens.InputScreen
import app.screenviews.InputScreenView
import app.sessions.SessionController
import app.storypager.StoryPagerScreen
import app.storytimer.StoryTimer
import app.threading.ThreadChecks
import app.timeout.TimeoutScreen
import app.work.WorkScheduler

import com.annimon.stream.Optional
import com.flurry.sdk.N0_2
import com.my.tracker.campaign.CampaignService

import java.security.MessageDigest

import org.json.JSONArray
import org.json.JSONObject

import ru.alfabank.mobile.android.alfawidgets.overallbalance.presentation.view.OverallBalanceExchangeItemView
import ru.alfabank.mobile.android.communications.presentation.view.SwipeChatPreviewContentView
import ru.alfabank.mobile.android.deprecated_uikit.progressbar.RoundCornerProgressBar
import ru.alfabank.mobile.android.storiesmvi.presentation.view.StaticStoryView
import ru.alfabank.mobile.android.storiesmvi.presentation.view.VideoStoryView

/**
 * Types 0 through 28 have their own branches and any other value falls to the TapHandler branch.
 * If method does not match the cast a branch expects, run throws ClassCastException.
 */
class TaskRunnable(
    @JvmField val method: Any?,
    @JvmField val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> (method as DeferredTask).execute()
            1 -> (method as StartableTask).start()
            2 -> (method as DeferrableSurface).decrementUseCount()
            // Nothing runs when d is null. Otherwise each OutputEdge in the map's values goes
            // through ThreadChecks.checkMainThread() first, then is closed, then has closed set to
            // true.
            3 -> ((method as N0_2).d as Out?)?.let { map ->
                (map.values as Collection<OutputEdge>).forEach { controller ->
                    ThreadChecks.checkMainThread()
                    controller.close()
                    controller.closed = true
                }
            }
            4 -> {
                val timer = method as StoryTimer
                // running is cleared before onFinished is invoked, so the callback already sees
                // the timer as stopped.
                timer.running = false
                timer.onFinished.invoke()
            }
            5 -> (method as RoundCornerProgressBar).updateProgress()
            6 -> ViewHelpers.handleTextView(method as TextView)
            7 -> {
                val scheduler = method as WorkScheduler
                // Work is not done inline: a ScheduledAction of type 8 wrapping the scheduler is
                // queued on its serial executor.
                val action = ScheduledAction(scheduler, 8)
                (scheduler.executor as SerialExecutor).execute(action)
            }
            8 -> {
                val screen = method as InputScreen
                // The same object is used both as an InputScreen and as a BaseScreen. After the
                // input view is handled, the updating flag and both pending values are cleared.
                val screenView = (method as BaseScreen).getScreenView() as InputScreenView
                ViewHelpers.handleTextView(screenView.getInputView())
                screen.isUpdating = false
                screen.pendingFirst = null
                screen.pendingSecond = null
            }
            9 -> {
                val controller = method as LoadingController
                controller.animator.stop()
                controller.loadingView.visibility = View.GONE
                // The listener is passed to ListenerConsumer(7) only when it is non-null. With no
                // listener, the animator is still stopped and the view is still hidden.
                Optional.ofNullable(controller.listener).ifPresent(ListenerConsumer(7))
            }
            10 -> {
                val vp = method as StoryPagerScreen
                val position = vp.getPager().currentItem
                val view = vp.getRecyclerView()
                // If there is no recycler view, or no holder is bound at the pager's current
                // position, workingView is null and neither branch runs.
                val holder = view?.findViewHolderForAdapterPosition(position)
                val workingView = holder?.itemView
                when (workingView) {
                    is VideoStoryView -> workingView.restart()
                    is StaticStoryView -> {
                        // Restart the static story's timer from its full duration.
                        val timer = workingView.timer
                        val handler = timer.handler
                        val finishTask = timer.finishTask
                        // The pending finish task is removed before it is posted again, leaving
                        // one scheduled. For example, a duration of 5000 posts it 5000 ms after
                        // the new startedAt.
                        handler.removeCallbacks(finishTask)
                        timer.running = false
                        timer.remaining = timer.duration
                        timer.startedAt = System.currentTimeMillis()
                        timer.handler.postDelayed(finishTask, timer.remaining)
                        timer.running = true
                    }
                }
            }
            11 -> (method as SessionController).refresh()
            12 -> {
                val activity = method as Activity
                // An activity that is already finishing is left alone.
                if (!activity.isFinishing) {
                    val sdkVersion = Build.VERSION.SDK_INT
                    if (sdkVersion >= 28) {
                        activity.recreate()
                    } else {
                        // Below API 28, try a reflective relaunch; any failure falls back to a plain recreate().
                        val isOreoOrOreoMr1 = sdkVersion == 26 || sdkVersion == 27
                        val relaunchMethod = RecreateReflection.relaunchMethod
                        try {
                            // Each prerequisite must hold: a relaunch method when needed, one of
                            // the two stop methods, a token and an activity thread. Any missing
                            // one drops through to the plain recreate() at the end.
                            if (!isOreoOrOreoMr1 || relaunchMethod != null) {
                                if (RecreateReflection.stopMethod != null || RecreateReflection.alternateStopMethod != null) {
                                    val token = RecreateReflection.tokenField.get(activity)
                                    if (token != null) {
                                        val activityThread = RecreateReflection.threadField.get(activity)
                                        if (activityThread != null) {
                                            val application = activity.application
                                            // The callbacks are registered, and PairRunnable(2)
                                            // carrying them and the token is posted to the main
                                            // handler, before the recreate or relaunch call.
                                            val lifecycleCallbacks: Application.ActivityLifecycleCallbacks = RecreateCallbacks(activity)
                                            application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
                                            val handler = RecreateReflection.mainHandler
                                            handler.post(PairRunnable(2, lifecycleCallbacks, token, false))
                                            try {
                                                if (!isOreoOrOreoMr1) {
                                                    activity.recreate()
                                                } else {
                                                    // The relaunch method is invoked on the activity
                                                    // thread with the token and fixed null, 0 and false
                                                    // arguments.
                                                    relaunchMethod!!.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                                                }
                                            } finally {
                                                // PairRunnable(3) with the application and the
                                                // callbacks is posted from finally, so it is queued
                                                // even if the recreate or relaunch call throws.
                                                handler.post(PairRunnable(3, application, lifecycleCallbacks, false))
                                            }
                                            // Returning here skips the fallback recreate() below.
                                            return
                                        }
                                    }
                                }
                            }
                        } catch (_: Throwable) {
                        }
                        // Reached when any reflective prerequisite is missing, for example API 27
                        // with no relaunch method, or when a step threw and the exception was
                        // swallowed.
                        activity.recreate()
                    }
                }
            }
            13 -> (method as DetailsScreen).refreshContent()
            14 -> (method as TimeoutScreen).getViewModel().onTimeout()
            15 -> (method as CampaignService).stopSelf()
            16 -> {
                val container = method as AdviceScreen
                val scrollContainer = container.scrollView.value as NestedScrollView
                // canScrollVertically(1) being false means the content cannot scroll further down,
                // so the advice is only tracked once its bottom has been reached.
                if (!scrollContainer.canScrollVertically(1)) {
                    val presenter = (container as PresenterScreen).getPresenter() as AdvicePresenter
                    val model = presenter.model
                    val advice = model.advice
                    val scope = presenter.location.value as String
                    val analytics = presenter.analytics
                    // The advice is reported with READ status, the presenter's location as scope
                    // and the model's source. Its id then goes into trackedIds, where a repeated
                    // id is kept once.
                    analytics.trackAdvice(advice, AdviceStatus.READ.code(), scope, false, model.source)
                    (analytics.trackedIds as LinkedHashSet<Any?>).add(advice.getId())
                }
            }
            17 -> CollectorTask.execute(method as CollectorTask)
            18 -> {
                // Digest the system features and shared libraries, then store the results on the service.
                val collector = method as SystemFeaturesCollector
                val tag = SystemFeaturesCollector.TAG
                var availableFeatures: JSONObject? = null
                try {
                    val ctx = collector.service as Context
                    val features = ctx.packageManager.systemAvailableFeatures
                    // A null or empty feature array leaves availableFeatures null.
                    if (features != null && features.isNotEmpty()) {
                        val digestN = MessageDigest.getInstance("SHA-256")
                        val digestNV = MessageDigest.getInstance("SHA-256")
                        val names = JSONArray()
                        var hasOpenGl = false
                        for (feature in features) {
                            val n = feature.name
                            // A FeatureInfo with no name is an OpenGL ES version entry. Only its
                            // glEsVersion string feeds the name-and-version digest, and a single
                            // "gl_es_version" name is added after the loop however many such
                            // entries appear.
                            if (n == null) {
                                val gles = feature.glEsVersion
                                hasOpenGl = true
                                digestNV.update(gles.toByteArray())
                            } else {
                                val v = feature.version
                                // Named features feed two digests. A feature named a.b with
                                // version 2 adds "a.b" to digestN and "a.b2" to digestNV.
                                digestN.update(n.toByteArray())
                                digestNV.update((n + v).toByteArray())
                                names.put(SystemFeaturesCollector.describe(SystemFeaturesCollector.FEATURE_KIND, feature.name))
                            }
                        }
                        if (hasOpenGl) {
                            names.put("gl_es_version")
                        }
                        availableFeatures = JSONObject()
                        // digest() finishes each hash, which DigestEncoder encodes into the JSON
                        // value.
                        availableFeatures.put("sha256_n", DigestEncoder.encode(digestN.digest()))
                        if (digestNV != null) {
                            availableFeatures.put("sha256_nv", DigestEncoder.encode(digestNV.digest()))
                        }
                        availableFeatures.put("names", names)
                        SdkLog.info(tag, "available features data has changed")
                    }
                } catch (_: Exception) {
                    SdkLog.error(tag, "failed to get available features data")
                    // Any exception, including one thrown after the JSONObject was created, leaves
                    // availableFeatures null rather than partly filled.
                    availableFeatures = null
                }
                val libsTag = SystemFeaturesCollector.TAG
                var sharedLibraries: JSONObject? = null
                try {
                    val digestN = MessageDigest.getInstance("SHA-256")
                    val names = JSONArray()
                    val ctx = collector.service as Context
                    // Unlike features, libraries have no unnamed case here. Each library's name
                    // goes to digestN and its name plus version to digestNV.
                    val libraries = ctx.packageManager.getSharedLibraries(0)
                    if (libraries != null && libraries.isNotEmpty()) {
                        val digestNV = MessageDigest.getInstance("SHA-256")
                        for (library in libraries) {
                            val n = library.name
                            val v = library.version
                            digestN.update(n.toByteArray())
                            digestNV.update((n + v).toByteArray())
                            names.put(SystemFeaturesCollector.describe(SystemFeaturesCollector.LIBRARY_KIND, library.name))
                        }
                        sharedLibraries = JSONObject()
                        sharedLibraries.put("sha256_n", DigestEncoder.encode(digestN.digest()))
                        if (digestNV != null) {
                            sharedLibraries.put("sha256_nv", DigestEncoder.encode(digestNV.digest()))
                        }
                        sharedLibraries.put("names", names)
                        SdkLog.info(libsTag, "shared libraries data has changed")
                    }
                } catch (_: Exception) {
                    SdkLog.error(libsTag, "failed to get shared libraries data")
                    sharedLibraries = null
                }
                // The service is updated only if at least one side produced data; a side that
                // failed or was empty is stored as null. Both fields change under service.lock
                // together.
                if (availableFeatures != null || sharedLibraries != null) {
                    val service = collector.service
                    synchronized(service.lock) {
                        service.availableFeatures = availableFeatures
                        service.sharedLibraries = sharedLibraries
                    }
                }
            }
            // Sends an empty message with what = 4096 to the trigger's handler.
            19 -> ((method as MessageTrigger).handler as CollectorHandler).sendEmptyMessage(4096)
            20 -> ViewHelpers.handleValue((method as ValueProvider).provide())
            21 -> {
                val helper = method as SendingQueue
                // The queued runnable is removed from the store under the fixed key before it
                // runs. A later run finds nothing and does nothing until another runnable is
                // stored under that key.
                val token = (helper.tasks as TaskStore).remove("sending_queue_key") as Runnable?
                if (token != null) {
                    helper.execute(token)
                }
            }
            22 -> (method as PendingAction).invoke()
            23 -> (method as DeferredCallback).invoke()
            24 -> (method as ActionCallback).invoke()
            25 -> {
                val renderView = method as SwipeChatPreviewContentView
                SwipeChatPreviewContentView.settleSwipe(renderView)
            }
            26 -> (method as OverallBalanceExchangeItemView).isAnimating = false
            27 -> (method as LayoutUpdater).update()
            28 -> (method as Sampler).setEnabled(false)
            else -> (method as TapHandler).onTap()
        }
    }
}
