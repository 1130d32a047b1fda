package app.player

/** Follows the player. */
interface PlayerListener {
    fun onStateChanged(state: PlayerState)
    fun onEvent(event: PlayerEvent)
}
