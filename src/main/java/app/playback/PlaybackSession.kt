package app.playback

/** A playback session and the screen that owns it. */
class PlaybackSession(val owner: Any)
