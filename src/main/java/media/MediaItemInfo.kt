package media

/** A media item that a player plays. */
class MediaItemInfo(val mediaId: String, val uri: String)
