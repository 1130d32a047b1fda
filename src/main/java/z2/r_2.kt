package z2

import androidx.fragment.app.FragmentActivity
import popupsheet.PopupFragmentManager

/** A screen that hosts popup fragments and dialogs; [N] is its fragment manager. */
open class r_2 : FragmentActivity() {
    private val fragments = PopupFragmentManager(supportFragmentManager)

    fun N(): PopupFragmentManager = fragments
}
