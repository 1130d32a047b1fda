package playback

import media.TimelineWindow

object PlayerInternals {
    /**
     * The window in newTimeline of the first period that follows oldPeriodUid in oldTimeline and is
     * still in newTimeline, or -1 when there is none.
     */
    @JvmStatic
    fun resolveSubsequentPeriod(
        window: TimelineWindow,
        period: Period,
        repeatMode: Int,
        shuffleModeEnabled: Boolean,
        oldPeriodUid: Any?,
        oldTimeline: PlaylistTimeline,
        newTimeline: PlaylistTimeline,
    ): Int {
        var index = oldTimeline.indexOfPeriod(oldPeriodUid)
        repeat(oldTimeline.windowCount()) {
            index = oldTimeline.nextWindowIndex(index, repeatMode, shuffleModeEnabled)
            if (index == -1) return -1
            val newIndex = newTimeline.indexOfPeriod(oldTimeline.getWindow(index, window, 0L).uid)
            if (newIndex != -1) {
                period.uid = window.uid
                period.windowIndex = newIndex
                return newIndex
            }
        }
        return -1
    }
}
