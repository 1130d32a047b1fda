package r4

import android.transition.TransitionManager
import android.view.ViewGroup

/** Starts transitions. */
object Y_2 {
    /** Animates the changes made to [sceneRoot] from now until the next frame with [transition]. */
    @JvmStatic
    fun a(sceneRoot: ViewGroup, transition: Z_2) = TransitionManager.beginDelayedTransition(sceneRoot, transition.transition)
}
