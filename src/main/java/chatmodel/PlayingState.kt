package chatmodel

/** Playing. */
data object PlayingState : PlaybackState
