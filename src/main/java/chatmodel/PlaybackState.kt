package chatmodel

/** Where a voice message's playback stands. */
sealed interface PlaybackState
