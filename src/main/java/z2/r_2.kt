package z2

import android.app.Activity
import popupsheet.PopupFragmentManager

/** A screen that hosts popup fragments; [N] is its fragment manager. */
open class r_2 : Activity() {
    private val fragments = PopupFragmentManager()

    fun N(): PopupFragmentManager = fragments
}
