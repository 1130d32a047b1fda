package playback

import android.content.Context
import android.os.Looper
import android.util.Log
import android.util.Pair
import android.util.SparseBooleanArray
import chart.render.BasePlayer
import media.TimelineWindow
import mediautil.TimeUtil
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * The player: a playlist of media items, a position in it, and the state of playback. It is built
 * and used on one thread (its application looper). Playlist changes are masked here at once and
 * sent to the internal player, which acknowledges them. Positions in the playlist state are in
 * microseconds, those of the calls in milliseconds.
 */
class PlayerImpl(context: Context, items: List<MediaSourceHolder>) : BasePlayer(0.toByte(), 8) {
    private var appContext: Context = context
    private val applicationLooper: Looper = Looper.myLooper() ?: Looper.getMainLooper()
    private val http by lazy { OkHttpClient() }

    val mediaSourceHolders: MutableList<MediaSourceHolder> = items.toMutableList()
    var shuffleOrder: List<Int> = items.indices.shuffled()
    var repeatMode = 0
    var shuffleModeEnabled = false
    var maxSeekToPreviousPositionMs = 3000L
    var pendingOperationAcks = 0
    val period = Period()
    val availableCommands = Commands(FlagSet(SparseBooleanArray()))
    val internalPlayer = InternalPlayer(items.size, applicationLooper) { pendingOperationAcks-- }
    var selectedTracks: List<String> = emptyList()
        private set
    var trackListenersActive = false
        private set

    /** Where the player is while the playlist is empty: the window index and position to use once it is not. */
    private var maskingWindowIndex = 0
    private var maskingPositionMs = 0L

    var playbackInfo: PlaybackInfo = PlaylistTimeline(mediaSourceHolders, shuffleOrder).let {
        PlaybackInfo(it, PeriodId(if (it.isEmpty()) EMPTY_PERIOD else mediaSourceHolders[0].uid), 0L, if (it.isEmpty()) 1 else 3, false, 0)
    }

    init {
        updateCommands()
    }

    fun verifyApplicationThread() {
        check(Looper.myLooper() == applicationLooper) { "Player is accessed on the wrong thread" }
    }

    fun currentTimeline(): PlaylistTimeline = playbackInfo.timeline

    fun isPlayingAd(): Boolean = false

    fun currentItemIndex(): Int = currentWindowIndex(playbackInfo)

    fun currentWindowIndex(info: PlaybackInfo): Int =
        if (info.timeline.isEmpty()) maskingWindowIndex else info.timeline.indexOfPeriod(info.periodId.periodUid)

    fun contentPosition(info: PlaybackInfo): Long =
        if (info.timeline.isEmpty()) maskingPositionMs else TimeUtil.usToMs(info.positionUs)

    fun positionUs(info: PlaybackInfo): Long = info.positionUs

    fun playbackPosition(): Long = contentPosition(playbackInfo)

    fun duration(): Long {
        val timeline = currentTimeline()
        return if (timeline.isEmpty()) TimeUtil.TIME_UNSET
        else TimeUtil.usToMs(timeline.getWindow(currentItemIndex(), TimelineWindow(), 0L).durationUs)
    }

    fun playbackState(): Int = playbackInfo.playbackState

    fun playWhenReady(): Boolean = playbackInfo.playWhenReady

    fun setPlayWhenReady(play: Boolean) {
        verifyApplicationThread()
        playbackInfo = playbackInfo.copyWithPlayWhenReady(play)
    }

    fun removeMediaSourceHolders(count: Int) {
        repeat(count) { mediaSourceHolders.removeAt(0) }
        shuffleOrder = shuffleOrder.filter { it >= count }.map { it - count }
    }

    /**
     * The period and position (us) for a window index and a position (ms) in timeline. An unset
     * position is the window's default; in an empty timeline they are kept as the masking values.
     */
    fun resolvePeriodPosition(timeline: PlaylistTimeline, windowIndex: Int, positionMs: Long): Pair<*, *> {
        if (timeline.isEmpty()) {
            maskingWindowIndex = windowIndex
            maskingPositionMs = if (positionMs == TimeUtil.TIME_UNSET) 0L else positionMs
            return Pair(EMPTY_PERIOD, TimeUtil.msToUs(maskingPositionMs))
        }
        val index = if (windowIndex == -1 || windowIndex >= timeline.windowCount()) 0 else windowIndex
        return timeline.periodPosition(delegate as TimelineWindow, period, index, TimeUtil.msToUs(positionMs))
    }

    fun maskTimelineAndPosition(info: PlaybackInfo, timeline: PlaylistTimeline, position: Pair<*, *>): PlaybackInfo =
        PlaybackInfo(timeline, PeriodId(position.first!!), position.second as Long, info.playbackState, info.playWhenReady, info.suppressionReason)

    /** Takes a new playback state and updates the commands that are available in it. */
    fun updatePlaybackInfo(
        info: PlaybackInfo,
        timelineChangeReason: Int,
        positionDiscontinuity: Boolean,
        discontinuityReason: Int,
        discontinuityPositionUs: Long,
        ignored: Int,
        repeatCurrentItem: Boolean,
    ) {
        playbackInfo = info
        updateCommands()
    }

    private fun updateCommands() {
        val timeline = currentTimeline()
        val bits = availableCommands.flags.bits
        bits.clear()
        bits.put(COMMAND_PLAY_PAUSE, true)
        bits.put(COMMAND_CHANGE_MEDIA_ITEMS, true)
        if (!timeline.isEmpty()) {
            val index = currentItemIndex()
            bits.put(COMMAND_SEEK_IN_CURRENT_ITEM, timeline.getWindow(index, TimelineWindow(), 0L).isSeekable())
            bits.put(COMMAND_SEEK_TO_NEXT_ITEM, timeline.nextWindowIndex(index, repeatMode, shuffleModeEnabled) != -1)
            bits.put(COMMAND_SEEK_TO_PREVIOUS_ITEM, timeline.previousWindowIndex(index, repeatMode, shuffleModeEnabled) != -1)
        }
    }

    /** Moves to a position (ms, or unset for the default) in the window at windowIndex. */
    override fun seekInternal(a: Long, b: Int, c: Boolean) {
        verifyApplicationThread()
        val timeline = currentTimeline()
        if (b < 0 || (!timeline.isEmpty() && b >= timeline.windowCount())) {
            throw IndexOutOfBoundsException("No window $b to seek to")
        }
        updatePlaybackInfo(maskTimelineAndPosition(playbackInfo, timeline, resolvePeriodPosition(timeline, b, a)), 0, true, 1, 0L, -1, c)
    }

    override fun selectTracks(a: Array<String>, b: Int) {
        selectedTracks = a.toList()
    }

    override fun onTrackListenerAdded() {
        trackListenersActive = true
    }

    override fun onTrackListenerRemoved() {
        trackListenersActive = false
    }

    override fun getApplicationContext(): Context = appContext

    override fun setContext(a: Context) {
        appContext = a.applicationContext ?: a
    }

    override fun compareValues(a: Any?, b: Any?): Boolean? = a == b

    override fun isValidUrl(a: String): Boolean = a.toHttpUrlOrNull() != null

    /** Posts a JSON body to the URL a. */
    override fun executeRequest(a: String, b: String): Response =
        http.newCall(Request.Builder().url(a).post(b.toRequestBody("application/json".toMediaType())).build()).execute()

    override fun logEvent(a: String, b: String, c: String, d: Int, e: Int, vararg args: String) {
        Log.i(a, "$b $c $d $e ${args.joinToString()}")
    }

    companion object {
        /** The period of an empty playlist. */
        val EMPTY_PERIOD = Any()

        const val COMMAND_PLAY_PAUSE = 1
        const val COMMAND_SEEK_IN_CURRENT_ITEM = 5
        const val COMMAND_SEEK_TO_PREVIOUS_ITEM = 7
        const val COMMAND_SEEK_TO_NEXT_ITEM = 9
        const val COMMAND_CHANGE_MEDIA_ITEMS = 20
    }
}
