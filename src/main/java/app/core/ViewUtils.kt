/*
 * Makes a view visible, whatever its visibility was before.
 */
package app.core

import android.view.View

object ViewUtils {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }
}
