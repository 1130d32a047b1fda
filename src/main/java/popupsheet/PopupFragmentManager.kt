package popupsheet

import android.os.Bundle
import androidx.fragment.app.FragmentManager

/**
 * The fragments of a screen by tag, and the results posted to it by request key; [fragmentManager] is the
 * screen's own, which shows its dialogs.
 */
class PopupFragmentManager(val fragmentManager: FragmentManager) {
    val fragments = LinkedHashMap<String?, Any>()
    val results = LinkedHashMap<String, Bundle>()

    fun findFragmentByTag(tag: String?): Any? = fragments[tag]

    /** Posts a result under [requestKey]. */
    fun a0(requestKey: String, result: Bundle) {
        results[requestKey] = result
    }
}
