package app.player

/** An event of the player. */
interface PlayerEvent {

}
