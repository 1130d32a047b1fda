package app.player

/** A state of the player. */
interface PlayerState {

}
