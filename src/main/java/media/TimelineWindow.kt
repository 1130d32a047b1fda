package media

/** One window of a timeline, filled in by the timeline when it is asked for one. */
class TimelineWindow {
    @JvmField var uid: Any? = null
    @JvmField var mediaItem: MediaItemInfo? = null
    @JvmField var durationUs: Long = -9223372036854775807L
    @JvmField var defaultPositionUs: Long = 0L
    @JvmField var live: Boolean = false
    @JvmField var placeholder: Boolean = false
    @JvmField var seekable: Boolean = false

    fun isSeekable(): Boolean = seekable
}
