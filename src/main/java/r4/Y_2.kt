package r4

import android.view.ViewGroup
import app.transition.TransitionStarter

/** Starts transitions. */
object Y_2 {
    /** Animates the changes made to [sceneRoot] from now until the next frame with [transition]. */
    @JvmStatic
    fun a(sceneRoot: ViewGroup, transition: Z_2) = TransitionStarter.begin(sceneRoot, transition.transition)
}
