package popupsheet

import android.os.Bundle

/** The fragments of a screen by tag, and the results posted to it by request key. */
class PopupFragmentManager {
    val fragments = LinkedHashMap<String?, Any>()
    val results = LinkedHashMap<String, Bundle>()

    fun findFragmentByTag(tag: String?): Any? = fragments[tag]

    /** Posts a result under [requestKey]. */
    fun a0(requestKey: String, result: Bundle) {
        results[requestKey] = result
    }
}
