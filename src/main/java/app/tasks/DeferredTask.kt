/*
 * Runs one of many short actions, picked by `kind`, on the object in `target`. Most kinds make a
 * single call on a view, screen or controller. Some keep a rule: a timer check that resets after a
 * threshold, flushing marked values to a metadata store, and saving a queue to shared preferences.
 * Others dispatch pause and stop lifecycle events, or count down pending work. The task keeps no
 * state of its own, so it can be run more than once. Any `kind` not listed falls through to the
 * countdown branch.
 */
package app.tasks

import android.content.SharedPreferences
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.InvalidationTracker

import com.esiasdk.android.EsiaAuthActivity
import com.google.android.material.carousel.CarouselLayoutManager
import com.my.tracker.recsys.OfferRequest

import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

import app.activity.BaseActivity
import app.activity.OneShotRunner
import app.activity.PostedAction
import app.analytics.AnalyticsCollector
import app.analytics.AnalyticsEvent
import app.camera.CameraController
import app.camera.CameraOpenTask
import app.camera.CameraState
import app.cameraui.CameraAction
import app.cardfields.CvvFieldHolder
import app.dialogs.HostedFragment
import app.events.SessionFileStore
import app.feed.FeedFragment
import app.futures.PendingFuture
import app.keys.KeyValueCache
import app.loading.PendingCounter
import app.metadata.KeyValueMap
import app.metadata.MetadataStore
import app.playback.PlaybackScreen
import app.playback.PlaybackTimer
import app.screens.ScreenFragment
import app.storage.PersistedQueue
import app.widgets.WidgetController

import ru.alfabank.mobile.android.coreui.view.cardfield.CvvTextField
import ru.alfabank.mobile.android.coreuibrandbook.bubble.reactions.ReactionItemView
import ru.alfabank.mobile.android.coreuibrandbook.righticonwrapper.RightIconWrapper
import ru.alfabank.mobile.android.coreuibrandbook.selectionprogresswrapper.SelectionProgressWrapper

/**
 * Runnable whose body is chosen by `kind`; `target` is the object that body works on.
 */
class DeferredTask(
    @JvmField public val target: Any?,
    @JvmField public val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {

            0 -> (target as PlayerView).invalidate()

            1 -> {
                (target as EsiaAuthActivity).finish()
            }


            2 -> (target as HostedFragment).getHostView().close()
            3 -> (target as ScreenFragment).getPresenter().refresh()
            4 -> RightIconWrapper.applyPendingUpdate(target as RightIconWrapper)
            5 -> {
                val host = target as AnalyticsCollector
                // The event is sent with the current event time, code 1028 and AnalyticsEvent(12).
                // The listeners are released only after the send returns.
                host.sendEvent(host.currentEventTime(), 1028, AnalyticsEvent(12))
                host.listeners.release()
            }

            6 -> {
                // Once 300000 has elapsed, ask the screen to refresh and restart the count.
                val host = target as PlaybackTimer
                // With elapsedMs at 300000 the flag is set and the count goes back to 0. At 299999
                // nothing changes, so the count keeps growing until a later run.
                if (host.elapsedMs >= 300_000L) {
                    (host.session.owner as PlaybackScreen).refreshRequested = true
                    host.elapsedMs = 0L
                }
            }

            7 -> {
                // Writes a changed user id to the metadata store, outside the lock.
                val store = target as SessionFileStore
                // This flag is true only when a marked id was taken, and changedId may still be null
                // then.
                var changed = false
                var changedId: String? = null
                // The mark is checked, read and cleared inside one block held on the reference.
                // set(changedId, false) keeps the same id and clears only its mark, so a run that
                // finds no mark writes nothing.
                synchronized(store.userId as AtomicMarkableReference<String?>) {
                    if ((store.userId as AtomicMarkableReference<String?>).isMarked) {
                        changedId = (store.userId as AtomicMarkableReference<String?>).getReference()
                        (store.userId as AtomicMarkableReference<String?>).set(changedId, false)
                        changed = true
                    }
                }
                // The write uses the id captured under the lock, not a fresh read, so a change
                // made after the lock was released waits for a later run.
                if (changed) (store.metadataStore as MetadataStore).writeUserId(store.sessionId as String, changedId)
            }

            8 -> {
                // Copies changed keys under the lock, then writes them to the metadata store.
                val cache = target as KeyValueCache
                (cache.pendingWrite as AtomicReference<Any?>).set(null)
                var changedKeys: Map<String, String>? = null
                synchronized(cache) {
                    if ((cache.keys as AtomicMarkableReference<KeyValueMap>).isMarked) {
                        val snap = (cache.keys as AtomicMarkableReference<KeyValueMap>).getReference()
                        // The entries are copied into a new HashMap while holding the map's own
                        // monitor. The later write therefore sees a fixed copy that later changes
                        // to `snap` cannot alter.
                        synchronized(snap) {
                            changedKeys = Collections.unmodifiableMap(HashMap(snap.entries))
                        }
                        (cache.keys as AtomicMarkableReference<KeyValueMap>).set((cache.keys as AtomicMarkableReference<KeyValueMap>).getReference(), false)
                    }
                }
                // changedKeys stays null when nothing was marked, so no write happens.
                changedKeys?.let { m -> (cache.fileStore as SessionFileStore).let {
                    (it.metadataStore as MetadataStore).writeKeys(it.sessionId as String, m, cache.isInternal)
                }}
            }

            9 -> {
                val holder = target as CvvFieldHolder
                (holder.field as CvvTextField).nextActionView.requestFocus()
            }

            10 -> SelectionProgressWrapper.applyPendingUpdate(target as SelectionProgressWrapper)
            11 -> (target as CarouselLayoutManager).requestLayout()
            12 -> (target as WidgetController).update()
            13 -> {
                val openTask = target as CameraOpenTask
                // Opening is tried only while the camera is still PENDING_OPEN. In any other state
                // this run does nothing.
                if ((openTask.camera.state) == CameraState.PENDING_OPEN) openTask.camera.tryOpen(false)
            }

            14 -> {
                val action = target as CameraAction
                // The session is refreshed only for a camera in the OPENED state.
                if (((action.camera) as CameraController).state == CameraState.OPENED) ((action.camera) as CameraController).refreshSession()
            }

            15 -> (target as PendingFuture).cancel(true)
            16 -> {
                val processOwner = target as ProcessLifecycleOwner
                val resumed = processOwner.resumedCounter
                val registry = processOwner.registry
                // With resumed 0 and started 0, ON_PAUSE and then ON_STOP go out. With resumed 1,
                // started 0 and no earlier pause, nothing is sent. ON_STOP needs pauseSent, so a
                // stop is never dispatched before some pause has been.
                if (resumed == 0) {
                    processOwner.pauseSent = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (processOwner.startedCounter == 0 && processOwner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    processOwner.stopSent = true
                }
            }

            17 -> (target as InvalidationTracker).refreshVersionsAsync()

            18 -> {
                ((target as FeedFragment).listView.value as RecyclerView).scrollToPosition(0)
            }

            19 -> ReactionItemView.applyPendingUpdate(target as ReactionItemView)

            20 -> (target as com.google.android.material.timepicker.e_2).O()

            21 -> {
                // Saves the queued items as one string, each followed by the separator.
                val queue = target as PersistedQueue
                // The string is built and committed while the deque is locked. With items "a","b"
                // and separator ",", the stored value is "a,b,", and an empty queue stores an
                // empty string. commit() writes synchronously.
                synchronized(queue.items as ArrayDeque<*>) {
                    val sb = StringBuilder()
                    val edit = (queue.preferences as SharedPreferences).edit()
                    for (item in queue.items as ArrayDeque<String>) {
                        sb.append(item).append(queue.separator as String)
                    }
                    edit.putString(queue.key as String, sb.toString()).commit()
                }
            }

            22 -> {
                val intent = (target as com.google.firebase.messaging.B_2).a
                // If the intent has no action, Kotlin's toString on null puts "null" in the
                // message.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + intent.action.toString() + " finishing." )
                (target as com.google.firebase.messaging.B_2).b.d(null)
            }

            23 -> {
                (target as com.my.tracker.obfuscated.v_2).a()
            }

            24 -> {
                com.my.tracker.obfuscated.x_2.a(target as com.my.tracker.obfuscated.x_2)
            }

            25 -> {
                val request = target as OfferRequest
                OfferRequest.c(request)
            }

            26 -> (target as BaseActivity).invalidateOptionsMenu()

            27 -> {
                val oneShot = target as OneShotRunner
                val pending = oneShot.pending
                // Clearing `pending` after it runs makes later runs do nothing. If run() throws,
                // `pending` stays set.
                if(pending != null) {
                    pending.run()
                    oneShot.pending = null
                }
            }

            28 -> PostedAction.handle(target as PostedAction)

            else -> {
                // Counts down pending work: below zero records an error, at zero reports ready.
                val readyState = target as PendingCounter
                // After release, the count is left alone. From 1 the count drops to 0 and onReady
                // runs. From 0 it drops to -1 and an IllegalStateException is stored as the error.
                // From 3 it drops to 2 and nothing else happens. The inner block locks the same
                // object again, which JVM monitors allow.
                synchronized(readyState.lock) {
                    if (!readyState.released) {
                        --readyState.pendingCount
                        if (readyState.pendingCount <= 0L ) {
                            if (readyState.pendingCount < 0L) {
                                val cause = IllegalStateException()
                                synchronized(readyState.lock) {
                                    readyState.error = cause
                                }
                            }  else readyState.onReady()
                        }
                    }
                }
            }
        }
    }
}
