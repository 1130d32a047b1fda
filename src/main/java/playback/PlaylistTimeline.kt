package playback

import android.util.Pair
import media.TimelineWindow
import mediautil.TimeUtil

/**
 * The playlist as a timeline: one window with one period per item, played in list order, or in
 * shuffleOrder (a permutation of the item indexes) when shuffling. Repeat mode 0 is off, 1 repeats
 * the item and 2 the whole list.
 */
class PlaylistTimeline(holders: List<MediaSourceHolder>, shuffleOrder: List<Int>) {
    private val items = holders.toList()
    private val shuffled = shuffleOrder.toList()

    fun isEmpty(): Boolean = items.isEmpty()

    fun windowCount(): Int = items.size

    fun getWindow(index: Int, window: TimelineWindow, defaultPositionProjectionUs: Long): TimelineWindow {
        val holder = items[index]
        window.uid = holder.uid
        window.mediaItem = holder.mediaItem
        window.durationUs = holder.durationUs
        window.defaultPositionUs = defaultPositionProjectionUs
        window.live = holder.live
        window.placeholder = holder.placeholder
        window.seekable = holder.seekable
        return window
    }

    fun indexOfPeriod(periodUid: Any?): Int = items.indexOfFirst { it.uid === periodUid }

    fun nextWindowIndex(index: Int, repeatMode: Int, shuffle: Boolean): Int = step(index, repeatMode, shuffle, 1)

    fun previousWindowIndex(index: Int, repeatMode: Int, shuffle: Boolean): Int = step(index, repeatMode, shuffle, -1)

    private fun step(index: Int, repeatMode: Int, shuffle: Boolean, by: Int): Int {
        if (repeatMode == 1) return index
        val order = if (shuffle) shuffled else items.indices.toList()
        val at = order.indexOf(index) + by
        return when {
            at in order.indices -> order[at]
            repeatMode == 2 -> order[(at + order.size) % order.size]
            else -> -1
        }
    }

    /** The period of a window and the position in it; an unset position means the window's default. */
    fun periodPosition(window: TimelineWindow, period: Period, windowIndex: Int, positionUs: Long): Pair<Any, Long> {
        getWindow(windowIndex, window, 0L)
        period.uid = window.uid
        period.windowIndex = windowIndex
        period.durationUs = window.durationUs
        return Pair(window.uid, if (positionUs == TimeUtil.TIME_UNSET) window.defaultPositionUs else positionUs)
    }
}

/** A period of a timeline, filled in when a position is resolved. */
class Period {
    var uid: Any? = null
    var windowIndex = -1
    var durationUs = TimeUtil.TIME_UNSET
}

/** Which period is playing. */
class PeriodId(val periodUid: Any)

/** What the player plays and where it is; a change makes a new instance. */
class PlaybackInfo(
    val timeline: PlaylistTimeline,
    val periodId: PeriodId,
    val positionUs: Long,
    val playbackState: Int,
    val playWhenReady: Boolean,
    val suppressionReason: Int,
) {
    fun copyWithPlaybackState(state: Int) = PlaybackInfo(timeline, periodId, positionUs, state, playWhenReady, suppressionReason)

    fun copyWithPlayWhenReady(play: Boolean) = PlaybackInfo(timeline, periodId, positionUs, playbackState, play, suppressionReason)
}

/** The commands a player takes now, as bits by command number. */
class Commands(@JvmField val flags: FlagSet)

class FlagSet(@JvmField val bits: android.util.SparseBooleanArray)
