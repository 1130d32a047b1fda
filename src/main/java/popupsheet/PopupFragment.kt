package popupsheet

import androidx.fragment.app.Fragment

/**
 * A popup added to a screen's fragment manager. [resultTarget] is the part that asked for its result, if any;
 * results are posted to its parent fragment manager; [dismiss] removes it.
 */
class PopupFragment(private val target: ResultTarget? = null) : Fragment() {
    fun resultTarget(onlyIfShown: Boolean): ResultTarget? = if (!onlyIfShown || isAdded) target else null

    fun dismiss() {
        parentFragmentManager.beginTransaction().remove(this).commitNow()
    }
}
