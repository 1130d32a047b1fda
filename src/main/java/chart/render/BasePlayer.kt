/*
 * BasePlayer is one shared base that picks its behaviour through the `type` field and whatever its
 * constructor stores in `delegate`. Each method casts `delegate`, or `this` as PlayerImpl, to the
 * one type it needs: a measurement component, subscription manager, host activity or fragment,
 * provider map, identity listener set, TimelineWindow, lazy extractor or settings service. A
 * method only works on an instance built with the matching delegate; a mismatched or null delegate
 * makes the cast throw. Playback methods read the timeline and then call seekInternal or
 * PlayerImpl's own state updates, and `attach` or `release` replace the delegate later.
 */
@file:Suppress("DEPRECATION_ERROR")

package chart.render

import callbacks.WrappedAction

import measurement.MeasurementComponent
import measurement.MeasurementConfig
import measurement.MeasurementLogger
import measurement.MeasurementScheduler
import measurement.MeasurementScope
import measurement.MeasurementSettings
import measurement.MeasurementStorage

import concurrent.PendingResult

import media.MediaItemInfo
import media.MediaPlayer
import media.TimelineWindow

import mediautil.MessageHandler
import mediautil.TimeUtil

import types.ValueType

import playback.PlayerImpl
import playback.PlayerInternals
import playback.PlaylistTimeline

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.Pair

import androidx.camera.core.impl.C_2
import androidx.camera.core.impl.a0_2
import androidx.camera.core.impl.s_2
import androidx.lifecycle.Lifecycle

import actionimpl.DefaultActionHandler
import actions.ActionHandler
import annotations.AnnotationSet
import annotations.HasAnnotations
import auth.AuthRequest
import components.LifecycleActivity
import conditions.DependencyConditionComparisonModel
import defaults.MeasurementDefaults
import device.DeviceInfo
import di.DiChecks
import di.DiMaps
import flags.FlagSetter
import fragments.HostFragment
import host.HostActivity
import host.ScreenState
import inject.LazyRef
import login.LoginDependencies
import navigation.FinishAction
import navigation.Finishable
import parsers.ResponseParsers
import parsing.StreamParser
import products.ProductsSettingsService
import providers.ValueProvider
import receivers.Receiver
import remote.ServiceClient
import requests.RequestContexts
import resources.Dimen
import responses.LoginResult
import routing.Router
import rules.ConditionContext
import rules.ConditionHandler
import screens.ActivityRef
import store.StateUpdates
import subscriptions.SubscriptionManager
import time.TimeSource
import values.ValueProxyExtractor

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.SingleObserver

import java.util.Collections
import java.util.IdentityHashMap
import java.util.Objects
import java.util.UUID

import kotlin.math.max
import kotlin.math.min

import okhttp3.Response

import ru.alfabank.mobile.android.core.data.dto.AbsJmbaRequest
import ru.alfabank.mobile.android.data.ws.ru.request.auth.LoginRequest
import ru.alfabank.mobile.android.mainscreen.data.dto.ProductsSettingsItemDto
import ru.alfabank.mobile.android.mainscreen.data.dto.ProductsSettingsRequest

/**
 * Subclasses provide the abstract hooks; interface members are satisfied either by forwarding to
 * `delegate` or by methods declared further down.
 */
abstract class BasePlayer : ConditionHandler, MeasurementScope, Receiver, MediaPlayer, Finishable, s_2, HasAnnotations {
    // Selects which of the shared behaviours this instance provides
    @JvmField
    val type: Int

    /**
     * Set by the constructors, replaced by `attach` and cleared by `release`; null for type 10 and
     * after release, so any method that casts it to a non-null type throws ClassCastException or
     * NullPointerException.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Receives the two values extracted by evaluateComparison; its nullable result is returned
     * unchanged to the caller.
     */
    abstract fun compareValues(a: Any?, b: Any?): Boolean?

    abstract fun executeRequest(a: String, b: String): Response

    abstract fun getApplicationContext(): Context

    abstract fun isValidUrl(a: String): Boolean

    abstract fun logEvent(a: String, b: String, c: String, d: Int, e: Int, vararg args: String)

    /**
     * Called by trackListener only when an add finds the listener set empty beforehand.
     */
    abstract fun onTrackListenerAdded()

    /**
     * Called by trackListener only when a successful removal takes the set from one listener to
     * none.
     */
    abstract fun onTrackListenerRemoved()

    /**
     * Window seeks below pass a position, a window index and a flag; the flag is true only when
     * the target index equals the current window.
     */
    abstract fun seekInternal(a: Long, b: Int, c: Boolean)

    abstract fun selectTracks(a: Array<String>, b: Int)

    abstract fun setContext(a: Context)

    /**
     * The Char argument only picks this overload; `delegate` stays null.
     */
    constructor(marker: Char, type: Int) {
        this.type = type
    }

    constructor(args: Any?, type: Int) {
        this.type = type
        this.delegate = args
    }

    constructor(service: ServiceClient) {
        this.type = 5
        this.delegate = service
    }

    constructor(dimen: Dimen) {
        this.type = 23
        this.delegate = dimen
    }

    constructor(service: ProductsSettingsService) {
        this.type = 20
        this.delegate = service
    }

    constructor(valueProxyExtractor: LazyRef) {
        this.type = 2
        this.delegate = valueProxyExtractor
    }

    /**
     * A null component throws NullPointerException from requireNonNull before `delegate` is
     * assigned.
     */
    constructor(component: MeasurementComponent?) {
        this.type = 4
        Objects.requireNonNull(component)
        this.delegate = component
    }

    constructor(annotations: AnnotationSet?) {
        this.type = 13
        // A null set is reported through reportNullAnnotations(0), which always throws
        // IllegalArgumentException, so the assignment below runs only for a non-null set.
        if (annotations == null) {
            reportNullAnnotations(0)
        }
        this.delegate = annotations
    }

    constructor(receiverType: ValueType?) {
        this.type = 7
        // Index 0 makes reportNullReceiverType throw IllegalArgumentException naming
        // "receiverType", so a null type never reaches `delegate`.
        if (receiverType == null) {
            reportNullReceiverType(0)
        }
        this.delegate = receiverType
    }

    // Creates the delegate that belongs to the given type
    constructor(marker: Byte, type: Int) {
        this.type = type
        // Type 8 gets the TimelineWindow reused by the getWindow-based helpers, type 9 the
        // SubscriptionManager for the subscribe helpers, and type 10 no delegate. Every other type
        // gets a set backed by IdentityHashMap, so trackListener tells listeners apart by
        // reference and two equal but distinct objects count as two entries.
        when (type) {
            8 -> this.delegate = TimelineWindow()
            9 -> this.delegate = SubscriptionManager()
            10 -> this.delegate = null
            else -> this.delegate = Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
        }
    }

    constructor(expectedSize: Int) {
        this.type = 22
        // The map filled by registerProvider; expectedSize is only a sizing hint passed to DiMaps.
        this.delegate = DiMaps.newLinkedHashMap(expectedSize)
    }

    /**
     * This and the other s_2 overrides forward straight to `delegate`, so they need an instance
     * whose delegate implements s_2.
     */
    override fun H(): Rect? {
        return (delegate as s_2).H()
    }

    override fun I0(o1: a0_2?) {
        (delegate as s_2).I0(o1)
    }

    override fun K(i1: Int) {
        (delegate as s_2).K(i1)
    }

    override fun K0(p0: ArrayList<Any?>?, p1: Int, p2: Int): PendingResult? {
        return (delegate as s_2).K0(p0, p1, p2)
    }

    override fun S0() {
        (delegate as s_2).S0()
    }

    override fun U(p0: Boolean): PendingResult? {
        return (delegate as s_2).U(p0)
    }

    override fun W(): C_2? {
        return (delegate as s_2).W()
    }

    override fun getScheduler(): MeasurementScheduler? {
        // Scheduler and logger go through requireInitialized before they are returned, while
        // context, clock and defaults are returned without any check.
        val scheduler = (delegate as MeasurementComponent).scheduler
        MeasurementComponent.requireInitialized(scheduler)
        return scheduler
    }

    override fun getContext(): Context? {
        return (delegate as MeasurementComponent).context
    }

    override fun getClock(): TimeSource? {
        return (delegate as MeasurementComponent).clock
    }

    override fun getLogger(): MeasurementLogger? {
        val logger = (delegate as MeasurementComponent).logger
        MeasurementComponent.requireInitialized(logger)
        return logger
    }

    override fun getDefaults(): MeasurementDefaults? {
        return (delegate as MeasurementComponent).defaults
    }

    override fun z0(p0: C_2?) {
        (delegate as s_2).z0(p0)
    }

    /**
     * Steps run in a fixed order: a new request id, then both login parameters, then
     * serialization, so the serialized body contains the OS version and device name.
     */
    fun login(request: AuthRequest?) {
        // A fresh random id is stored in RequestContexts on every call, before anything can fail.
        RequestContexts.requestId = UUID.randomUUID().toString()
        val dependencies = delegate as LoginDependencies
        val sdkVersion = Build.VERSION.SDK_INT
        // The request's params must be LoginRequest.Parameters or the cast throws; the SDK level
        // goes in as its decimal string, for example 33 becomes "33".
        LoginRequest.Parameters.setOsVersion(
            (request as AbsJmbaRequest).getParams() as LoginRequest.Parameters,
            sdkVersion.toString()
        )
        val deviceName = DeviceInfo.getDeviceName()
        LoginRequest.Parameters.setDeviceName((request as AbsJmbaRequest).getParams() as LoginRequest.Parameters, deviceName)
        val body = dependencies.serializer.serialize(request)
        val response = executeRequest((request as AbsJmbaRequest).path, body)
        // `!!` throws NullPointerException when the response has no body; the byte stream is
        // parsed by the parser built with argument 5.
        val result = (ResponseParsers(5) as StreamParser).parse(response.body()!!.byteStream()) as LoginResult
        // Session and client flags change only on success; both flags are written on every
        // success, so a segment of "club" sets the first to false and the second to true.
        if (result.success) {
            dependencies.sessionStore.onResponse(response)
            val segment = result.segment
            // Case-insensitive comparison, so "MAX" or "Max" also count; a null segment gives
            // false.
            val isMax = "max".equals(segment, ignoreCase = true)
            val flags = dependencies.clientFlags
            StateUpdates.update(flags.state, FlagSetter(14, isMax))
            val isClub = "club".equals(segment, ignoreCase = true)
            StateUpdates.update(flags.state, FlagSetter(13, isClub))
        }
        // The error is checked after the success branch, so a result that carries both still
        // updates the session and flags before the error is thrown.
        val error = result.error
        if (error != null) {
            throw error
        }
    }

    fun attach(activity: ActivityRef) {
        // Replaces whatever delegate the constructor stored; the cast throws if the activity's
        // host is not a HostActivity.
        delegate = activity.host as HostActivity
    }

    /**
     * These member extensions can only be called inside a BasePlayer scope and all hand the stream
     * to the delegate SubscriptionManager.
     */
    fun Completable.subscribeCompletable(observer: CompletableObserver, enabled: Boolean) {
        (delegate as SubscriptionManager).subscribeCompletable(this, observer, enabled)
    }

    fun <T : Any> Observable<T>.subscribeObservable(observer: Observer<T>, enabled: Boolean) {
        (delegate as SubscriptionManager).subscribeObservable(this, observer, enabled)
    }

    fun <T : Any> Single<T>.subscribeSingle(observer: SingleObserver<T>, enabled: Boolean) {
        (delegate as SubscriptionManager).subscribeSingle(this, observer, enabled)
    }

    fun registerProvider(key: Any?, provider: ValueProvider?) {
        @Suppress("UNCHECKED_CAST")
        val map = delegate as LinkedHashMap<Any?, ValueProvider?>
        // Both checks run before the map is touched, so a null key or provider leaves the map
        // unchanged; a repeated key replaces the provider and keeps its original insertion
        // position.
        DiChecks.checkNotNull(key, "key")
        DiChecks.checkNotNull(provider, "provider")
        map[key] = provider
    }

    fun trackListener(listener: Any?, add: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val set = delegate as MutableSet<Any?>
        // The size is read before the change, which is what lets the callbacks fire only on the
        // empty/non-empty edge. Example: add A (0, added callback), add B (1, none), remove A (2,
        // none), remove B (1, removed callback).
        val size = set.size
        if (add) {
            set.add(listener)
            if (size == 0) {
                onTrackListenerAdded()
            }
        } else if (set.remove(listener) && size == 1) {
            onTrackListenerRemoved()
        }
    }

    fun getConfig(): MeasurementConfig? {
        return (delegate as MeasurementComponent).config
    }

    fun getSettings(): MeasurementSettings? {
        val settings = (delegate as MeasurementComponent).settings
        // Settings and storage are checked with requireCreated, whereas scheduler and logger use
        // requireInitialized.
        MeasurementComponent.requireCreated(settings)
        return settings
    }

    fun getStorage(): MeasurementStorage? {
        val storage = (delegate as MeasurementComponent).storage
        MeasurementComponent.requireCreated(storage)
        return storage
    }

    fun checkThread() {
        val scheduler = (delegate as MeasurementComponent).scheduler
        MeasurementComponent.requireInitialized(scheduler)
        // The scheduler must pass requireInitialized before its own thread check runs.
        scheduler.checkThread()
    }

    fun whenNotReleased(action: Function1<in Any, Unit>) {
        // A null delegate returns silently; the action gets the activity only while its screen
        // state is not finished.
        val activity = delegate as HostActivity? ?: return
        if (!(activity.getScreenState() as ScreenState).isFinished()) {
            action.invoke(activity)
        }
    }

    fun postWhenReady(action: Function1<in Any, Unit>) {
        // The wrapped action goes through whenPlayerReady, so this needs a HostFragment delegate,
        // not a HostActivity.
        whenPlayerReady(WrappedAction(13, action))
    }

    fun whenResumed(action: Function1<in Any, Unit>) {
        val activity: LifecycleActivity = delegate as HostActivity? ?: return
        // Only the exact RESUMED state runs the action; in any other state it is dropped, not
        // queued.
        if (activity.lifecycleRegistry.state == Lifecycle.State.RESUMED) {
            action.invoke(activity)
        }
    }

    fun finish() {
        // No-op when there is no delegate or the screen is already finished.
        whenNotReleased(FinishAction.INSTANCE)
    }

    fun whenPlayerReady(action: Function1<in Any, Unit>) {
        val host = delegate as HostFragment? ?: return
        if (!host.getScreenState().isFinished()) {
            action.invoke(host)
        }
    }

    /**
     * Both branches clear the delegate, so after this call the host helpers return early and
     * cast-based methods throw.
     */
    fun release() {
        when (type) {
            11 -> delegate = null
            else -> delegate = null
        }
    }

    fun getAnnotations(): AnnotationSet {
        // A null delegate goes to reportNullAnnotations(1), which throws IllegalStateException
        // naming getAnnotations.
        return delegate as AnnotationSet? ?: reportNullAnnotations(1)
    }

    fun getType(): ValueType {
        // A null delegate goes to reportNullReceiverType(1), which throws IllegalStateException
        // naming getType.
        return delegate as ValueType? ?: reportNullReceiverType(1)
    }

    fun getRouter(): Router? {
        // Nullable cast, so a null delegate gives null, but a non-null delegate of another type
        // still throws.
        return delegate as Router?
    }

    fun createActionHandler(): ActionHandler {
        // A new handler is created on each call; nothing is cached.
        return DefaultActionHandler(0)
    }

    fun play() {
        (this as PlayerImpl).setPlayWhenReady(true)
    }

    fun pause() {
        (this as PlayerImpl).setPlayWhenReady(false)
    }

    fun clearSubscriptions() {
        (delegate as SubscriptionManager).clear()
    }

    fun evaluateComparison(context: ConditionContext): Boolean? {
        val comparison = context.condition as DependencyConditionComparisonModel
        // Both sides are extracted with the same extraction context built from the condition
        // context.
        val extractionContext = RequestContexts.toExtractionContext(context)
        val extractor = delegate as LazyRef

        // `get()` is called once per side, so both extractions go through the same LazyRef.
        val evaluatedValue = (extractor.get() as ValueProxyExtractor).extract(extractionContext, comparison.left)
        val target = (extractor.get() as ValueProxyExtractor).extract(extractionContext, comparison.right)

        return compareValues(evaluatedValue, target)
    }

    /**
     * An empty timeline or an ad in progress does nothing but syncState. Otherwise the next window
     * index is computed, then recomputed against the current timeline before any seek.
     */
    fun seekToNextWindow() {
        var validIndex: Int
        val player = this as PlayerImpl
        if (!player.currentTimeline().isEmpty() && !player.isPlayingAd()) {
            val timeline = player.currentTimeline()
            if (timeline.isEmpty()) {
                validIndex = -1
            } else {
                val currentWindow = player.currentItemIndex()
                player.verifyApplicationThread()
                val mode = player.repeatMode
                // Repeat mode 1 is passed to nextWindowIndex as 0; every other mode is passed
                // unchanged, for example 2 stays 2.
                val repeatMode = if (mode != 1) mode else 0
                player.verifyApplicationThread()
                validIndex = timeline.nextWindowIndex(currentWindow, repeatMode, player.shuffleModeEnabled)
            }
            if (validIndex != -1) {
                val newTimeline = player.currentTimeline()
                if (newTimeline.isEmpty()) {
                    validIndex = -1
                } else {
                    val currentWindow = player.currentItemIndex()
                    player.verifyApplicationThread()
                    val mode = player.repeatMode
                    val repeatMode = if (mode != 1) mode else 0
                    player.verifyApplicationThread()
                    validIndex = newTimeline.nextWindowIndex(currentWindow, repeatMode, player.shuffleModeEnabled)
                }

                // -1 means no next window; an index equal to the current one seeks within the same
                // window with the flag true; any other index seeks to that window.
                if (validIndex == -1) {
                    syncState()
                } else if (validIndex == player.currentItemIndex()) {
                    // The same sentinel position is used for every window jump here; seekRelative
                    // treats this value as an unknown duration.
                    seekInternal(-9223372036854775807L, player.currentItemIndex(), true)
                } else {
                    seekInternal(-9223372036854775807L, validIndex, false)
                }
            } else if (isCurrentWindowSeekable() && isCurrentWindowLive()) {
                seekInternal(-9223372036854775807L, player.currentItemIndex(), false)
            } else {
                syncState()
            }
        } else {
            syncState()
        }
    }

    /**
     * Either moves to the previous window or restarts the current one. For a window that is not
     * live-and-unseekable with a previous window and maxSeekToPreviousPositionMs of 3000, position
     * 2500 moves back and 4000 seeks to 0.
     */
    fun seekToPreviousWindow() {
        var isWindowSeekable: Boolean
        var validIndex: Int
        val player = this as PlayerImpl
        if (!player.currentTimeline().isEmpty() && !player.isPlayingAd()) {
            val timeline = player.currentTimeline()
            if (timeline.isEmpty()) {
                validIndex = -1
            } else {
                val currentWindow = player.currentItemIndex()
                player.verifyApplicationThread()
                val mode = player.repeatMode
                val repeatMode = if (mode != 1) mode else 0
                player.verifyApplicationThread()
                validIndex = timeline.previousWindowIndex(currentWindow, repeatMode, player.shuffleModeEnabled)
            }
            // Holds whether a previous window index exists, not whether anything can be seeked.
            isWindowSeekable = validIndex != -1
            // A live window that cannot be seeked jumps straight to the previous window when one
            // exists, without looking at position.
            if (isCurrentWindowLive() && !isCurrentWindowSeekable()) {
                if (isWindowSeekable) {
                    val newTimeline = player.currentTimeline()
                    if (newTimeline.isEmpty()) {
                        validIndex = -1
                    } else {
                        val currentWindow = player.currentItemIndex()
                        player.verifyApplicationThread()
                        val mode = player.repeatMode
                        val repeatMode = if (mode != 1) mode else 0
                        player.verifyApplicationThread()
                        validIndex = newTimeline.previousWindowIndex(currentWindow, repeatMode, player.shuffleModeEnabled)
                    }

                    if (validIndex == -1) {
                        syncState()
                    } else if (validIndex == player.currentItemIndex()) {
                        seekInternal(-9223372036854775807L, player.currentItemIndex(), true)
                    } else {
                        seekInternal(-9223372036854775807L, validIndex, false)
                    }
                } else {
                    syncState()
                }
            } else {
                var withinPreviousThreshold = false
                if (isWindowSeekable) {
                    // Position is only compared when a previous window exists; otherwise
                    // withinPreviousThreshold stays false and the code falls through to seek to 0.
                    val position = player.playbackPosition()
                    player.verifyApplicationThread()
                    // The comparison is inclusive, so a position exactly equal to the threshold
                    // still moves to the previous window.
                    withinPreviousThreshold = position <= player.maxSeekToPreviousPositionMs
                }
                if (withinPreviousThreshold) {
                    val newTimeline = player.currentTimeline()
                    if (newTimeline.isEmpty()) {
                        validIndex = -1
                    } else {
                        val currentWindow = player.currentItemIndex()
                        player.verifyApplicationThread()
                        val mode = player.repeatMode
                        val repeatMode = if (mode != 1) mode else 0
                        player.verifyApplicationThread()
                        validIndex = newTimeline.previousWindowIndex(currentWindow, repeatMode, player.shuffleModeEnabled)
                    }

                    if (validIndex == -1) {
                        syncState()
                    } else if (validIndex == player.currentItemIndex()) {
                        seekInternal(-9223372036854775807L, player.currentItemIndex(), true)
                    } else {
                        seekInternal(-9223372036854775807L, validIndex, false)
                    }
                } else {
                    // Restarts the current window at position 0 through seekToWindow.
                    seekToWindow(7, 0L)
                }
            }
        } else {
            syncState()
        }
    }

    fun seekToWindow(command: Int, positionMs: Long) {
        val player = this as PlayerImpl
        // `command` is not read here; the current window is sought to positionMs with the flag
        // false.
        seekInternal(positionMs, player.currentItemIndex(), false)
    }

    fun seekRelative(command: Int, positionMs: Long) {
        val player = this as PlayerImpl
        // The offset may be negative. Example: 9000 + 5000 = 14000 with duration 10000 gives
        // 10000, and 2000 − 5000 = −3000 gives 0.
        val currentPositionMs = player.playbackPosition() + positionMs
        val duration = player.duration()
        var targetPosition = currentPositionMs
        // When the duration equals the sentinel, only the lower bound of 0 applies.
        if (duration != -9223372036854775807L) {
            targetPosition = min(targetPosition, duration)
        }
        seekToWindow(command, max(targetPosition, 0L))
    }

    fun getCurrentMediaItem(): MediaItemInfo? {
        val player = this as PlayerImpl
        val timeline = player.currentTimeline()
        // getWindow fills the shared TimelineWindow delegate (type 8), so every helper here
        // overwrites the same object, and callers must not hold on to it across calls.
        return if (timeline.isEmpty()) null else timeline.getWindow(player.currentItemIndex(), delegate as TimelineWindow, 0L).mediaItem
    }

    fun getCurrentPosition(): Long {
        val player = this as PlayerImpl
        val timeline = player.currentTimeline()
        // Returns the current window's duration converted from microseconds to milliseconds, not
        // the playback position; an empty timeline gives the sentinel value.
        return if (timeline.isEmpty()) -9223372036854775807L else TimeUtil.usToMs(timeline.getWindow(player.currentItemIndex(), delegate as TimelineWindow, 0L).durationUs)
    }

    fun isCurrentWindowLive(): Boolean {
        val player = this as PlayerImpl
        val timeline = player.currentTimeline()
        // All three window checks return false on an empty timeline without touching the shared
        // window.
        return !timeline.isEmpty() && timeline.getWindow(player.currentItemIndex(), delegate as TimelineWindow, 0L).live
    }

    fun isCurrentWindowSeekable(): Boolean {
        val player = this as PlayerImpl
        val timeline = player.currentTimeline()
        return !timeline.isEmpty() && timeline.getWindow(player.currentItemIndex(), delegate as TimelineWindow, 0L).isSeekable()
    }

    fun isCurrentWindowPlaceholder(): Boolean {
        val player = this as PlayerImpl
        val timeline = player.currentTimeline()
        return !timeline.isEmpty() && timeline.getWindow(player.currentItemIndex(), delegate as TimelineWindow, 0L).placeholder
    }

    fun isCommandAvailable(command: Int): Boolean {
        val player = this as PlayerImpl
        player.verifyApplicationThread()
        // `command` is used as a bit index into the available-command flags.
        return player.availableCommands.flags.bits.get(command)
    }

    fun isPlaying(): Boolean {
        val player = this as PlayerImpl
        // True only when the playback state is 3, playWhenReady is set and there is no suppression
        // reason (0); any other combination gives false.
        if (player.playbackState() == 3 && player.playWhenReady()) {
            player.verifyApplicationThread()
            if (player.playbackInfo.suppressionReason == 0) {
                return true
            }
        }
        return false
    }

    // Removes every media item and masks the playback state until the internal player catches up
    fun removeAllMediaItems() {
        val player = this as PlayerImpl
        player.verifyApplicationThread()
        val holders = player.mediaSourceHolders
        val size = holders.size
        // `size` can never exceed Int.MAX_VALUE, so `count` always equals `size`.
        val count = min(Int.MAX_VALUE, size)
        if (size > 0 && count != 0) {
            val playbackInfo = player.playbackInfo
            val currentIndex = player.currentWindowIndex(playbackInfo)
            val contentPositionMs = player.contentPosition(playbackInfo)
            // Read before removal, so it equals `count`; the check below uses this to detect that
            // every holder was removed.
            val holderCount = holders.size
            // The ack counter is raised before the removal message is sent, so the masked state is
            // not overwritten before the internal player catches up.
            player.pendingOperationAcks++
            player.removeMediaSourceHolders(count)
            // Built from the holders left after removal, together with the current shuffle order.
            val newTimeline = PlaylistTimeline(holders, player.shuffleOrder)
            val oldTimeline = playbackInfo.timeline
            var position: Pair<*, *>
            if (!oldTimeline.isEmpty() && !newTimeline.isEmpty()) {
                val positionUs = TimeUtil.msToUs(contentPositionMs)
                // Maps the old window index and content position (converted to microseconds) to a
                // period uid and position in the old timeline.
                position = oldTimeline.periodPosition(player.delegate as TimelineWindow, player.period, currentIndex, positionUs)
                val periodUid = position.first
                // If the old period still exists in the new timeline, its position is kept;
                // otherwise a following period is resolved from the old timeline.
                if (newTimeline.indexOfPeriod(periodUid) == -1) {
                    val repeatMode = player.repeatMode
                    val shuffleModeEnabled = player.shuffleModeEnabled
                    val newIndex = PlayerInternals.resolveSubsequentPeriod(
                        player.delegate as TimelineWindow,
                        player.period,
                        repeatMode,
                        shuffleModeEnabled,
                        periodUid,
                        oldTimeline,
                        newTimeline
                    )
                    if (newIndex != -1) {
                        val window = player.delegate as TimelineWindow
                        newTimeline.getWindow(newIndex, window, 0L)
                        position = player.resolvePeriodPosition(newTimeline, newIndex, TimeUtil.usToMs(window.defaultPositionUs))
                    } else {
                        // With no following period, the position resolves against index -1 and the
                        // sentinel time.
                        position = player.resolvePeriodPosition(newTimeline, -1, -9223372036854775807L)
                    }
                }
            } else {
                // Only when the timeline went from non-empty to empty are index -1 and the
                // sentinel used; otherwise the current index and content position carry over.
                val becameEmpty = !oldTimeline.isEmpty() && newTimeline.isEmpty()
                position = player.resolvePeriodPosition(
                    newTimeline,
                    if (!becameEmpty) currentIndex else -1,
                    if (becameEmpty) -9223372036854775807L else contentPositionMs
                )
            }
            var newInfo = player.maskTimelineAndPosition(playbackInfo, newTimeline, position)
            val state = newInfo.playbackState
            // States 1 and 4 are left alone. Otherwise, if every holder was removed and the old
            // index is past the new window count, the state becomes 4. Example: 3 holders, index
            // 2, window count 0 gives 2 >= 0.
            if (state != 1 && state != 4 && count > 0 && count == holderCount && currentIndex >= newInfo.timeline.windowCount()) {
                newInfo = newInfo.copyWithPlaybackState(4)
            }
            val shuffleOrder = player.shuffleOrder
            val handler = player.internalPlayer.handler
            val message = MessageHandler.obtainMessage()
            // Message 20 carries 0 and `count` as its two int arguments and the shuffle order as
            // its object, and is sent before the masked state is published.
            message.message = handler.looperHandler.obtainMessage(20, 0, count, shuffleOrder)
            message.send()
            // The third argument is true only when the masked period uid differs from the one in
            // the player's current playback info.
            player.updatePlaybackInfo(
                newInfo,
                0,
                !newInfo.periodId.periodUid.equals(player.playbackInfo.periodId.periodUid),
                4,
                player.positionUs(newInfo),
                -1,
                false
            )
        }
    }

    /**
     * Sends a one-item settings list and suspends until saveSettings returns; a failure there
     * propagates to the caller.
     */
    suspend fun updateProductSetting(productSettingName: String, state: Boolean) {
        (delegate as ProductsSettingsService).saveSettings(
            ProductsSettingsRequest(
                settings = listOf(
                    ProductsSettingsItemDto(productSettingName, state)
                )
            )
        )
    }

    fun syncState() {
        (this as PlayerImpl).verifyApplicationThread()
    }

    companion object {
        /**
         * Always throws. Any index other than 1 or 2 gives IllegalArgumentException with
         * "receiverType", the class path and "<init>"; 1 gives IllegalStateException naming
         * getType; 2 gives IllegalStateException naming getOriginal.
         */
        @JvmStatic
        fun reportNullReceiverType(index: Int): Nothing {
            val format = if (index != 1 && index != 2) "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            else "@NotNull method %s.%s must not return null"
            // The argument count matches the format: three placeholders for the argument message,
            // two for the return message.
            val args = arrayOfNulls<Any>(if (index != 1 && index != 2) 3 else 2)
            if (index != 1 && index != 2) {
                args[0] = "receiverType"
            } else {
                args[0] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue"
            }
            if (index != 1) {
                if (index != 2) {
                    args[1] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue"
                } else {
                    args[1] = "getOriginal"
                }
            } else {
                args[1] = "getType"
            }
            if (index != 1 && index != 2) {
                args[2] = "<init>"
            }
            val message = String.format(format, *args)
            throw if (index != 1 && index != 2) IllegalArgumentException(message) else IllegalStateException(message)
        }

        @JvmStatic
        fun reportNullAnnotations(index: Int): Nothing {
            val format = if (index != 1) "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            else "@NotNull method %s.%s must not return null"
            val args = arrayOfNulls<Any>(if (index != 1) 3 else 2)
            if (index != 1) {
                args[0] = "annotations"
            } else {
                args[0] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl"
            }
            if (index != 1) {
                args[1] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl"
            } else {
                args[1] = "getAnnotations"
            }
            if (index != 1) {
                args[2] = "<init>"
            }
            val message = String.format(format, *args)
            throw if (index != 1) IllegalArgumentException(message) else IllegalStateException(message)
        }
    }
}
