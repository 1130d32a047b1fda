package interactors

import androidx.fragment.app.FragmentActivity

/**
 * Follows one request from a screen: its [listener], the [resultHandler] its result goes to and the
 * [view] bound to it.
 */
class RequestObserver(@JvmField val context: FragmentActivity, @JvmField val showProgress: Boolean) {
    @JvmField
    var listener: Any? = null
    @JvmField
    var resultHandler: ((Any?) -> Unit)? = null
    @JvmField
    var view: Any? = null
}
