package app.listeners

import android.transition.Transition
import app.products.ProductsFragment

/**
 * Follows a transition of the products screen. Kind 1 is the panel's: the fragment is told while it
 * runs, so that it does not start another one on top of it.
 */
class ProductsTransitionListener(val fragment: ProductsFragment, val kind: Int) : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) {
        if (kind == 1) fragment.panelTransitionRunning = true
    }

    override fun onTransitionEnd(transition: Transition) {
        if (kind == 1) fragment.panelTransitionRunning = false
    }

    override fun onTransitionCancel(transition: Transition) = onTransitionEnd(transition)

    override fun onTransitionPause(transition: Transition) = Unit

    override fun onTransitionResume(transition: Transition) = Unit
}
