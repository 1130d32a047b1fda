package app.dialogs

import android.view.View
import android.view.ViewGroup

/** The view a dialog part is shown in; closing removes it from its parent. */
class HostView(val view: View) {
    fun close() {
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
