/*
 * Hides views with GONE, freeing their layout space, and shows them with VISIBLE.
 */
package views

import android.view.View

object ViewVisibility {
    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }
}
