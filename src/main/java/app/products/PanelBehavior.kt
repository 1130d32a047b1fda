package app.products

import android.view.View

/** The state of the products panel: [STATE_HIDDEN] hides it, any other state shows it. */
class PanelBehavior(private val panel: View) {
    var state: Int = STATE_EXPANDED
        private set

    fun applyState(newState: Int, animate: Boolean) {
        state = newState
        val visibility = if (newState == STATE_HIDDEN) View.GONE else View.VISIBLE
        if (animate && visibility == View.VISIBLE && panel.visibility != View.VISIBLE) {
            panel.alpha = 0f
            panel.animate().alpha(1f)
        }
        panel.visibility = visibility
    }

    companion object {
        const val STATE_EXPANDED = 3
        const val STATE_COLLAPSED = 4
        const val STATE_HIDDEN = 5
    }
}
