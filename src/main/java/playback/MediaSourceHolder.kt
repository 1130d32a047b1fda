package playback

import media.MediaItemInfo

/** A media item in the playlist, with what is known of it: its length, and whether it is live or can be seeked. */
class MediaSourceHolder(
    val mediaItem: MediaItemInfo,
    val durationUs: Long,
    val seekable: Boolean = true,
    val live: Boolean = false,
    val placeholder: Boolean = false,
) {
    /** The period of this item, the same object for as long as the item is in the playlist. */
    val uid = Any()
}
