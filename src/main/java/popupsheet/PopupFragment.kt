package popupsheet

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * A popup added to a screen's fragment manager. [p0] is the part that asked for its result, if any; [c0] the
 * manager results are posted to; [j1] dismisses it.
 */
class PopupFragment(private val target: ResultTarget? = null) : Fragment() {
    fun p0(onlyIfShown: Boolean): ResultTarget? = if (!onlyIfShown || isAdded) target else null

    fun c0(): FragmentManager = parentFragmentManager

    fun j1() {
        parentFragmentManager.beginTransaction().remove(this).commitNow()
    }
}
