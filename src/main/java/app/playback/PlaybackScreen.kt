package app.playback

/** A playback screen; a requested refresh is done on its next update. */
class PlaybackScreen {
    @Volatile var refreshRequested = false
}
