package app.playback

/** Counts the time a session has played since the last refresh. */
class PlaybackTimer(val session: PlaybackSession) {
    @Volatile var elapsedMs = 0L
}
