package z2

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/** A screen that hosts popup fragments and dialogs; [N] is its fragment manager. */
open class r_2 : FragmentActivity() {
    fun N(): FragmentManager = supportFragmentManager
}
