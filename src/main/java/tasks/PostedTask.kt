package tasks

import callscreen.CallScreen

/** Posted to the main thread: kind 5 shows or hides the speaker button of [screen]. */
class PostedTask(
    val screen: CallScreen,
    val allowed: Boolean,
    val kind: Int,
) : Runnable {
    override fun run() {
        screen.setSpeakerButtonAllowed(allowed)
    }
}
