package app.transition

import android.transition.Transition
import android.transition.TransitionManager
import android.view.ViewGroup

object TransitionStarter {
    /** Runs [transition] on the next layout change under [sceneRoot]. */
    @JvmStatic
    fun begin(sceneRoot: ViewGroup, transition: Transition) {
        TransitionManager.beginDelayedTransition(sceneRoot, transition)
    }
}
