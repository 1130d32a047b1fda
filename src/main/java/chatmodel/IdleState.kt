package chatmodel

/** Not playing; [isLoading] while the audio is being fetched. */
data class IdleState(val isLoading: Boolean) : PlaybackState
