package interactors

import z2.r_2

/**
 * Follows one request from a screen: its [listener], the [resultHandler] its result goes to and the
 * [view] bound to it.
 */
class RequestObserver(@JvmField val context: r_2, @JvmField val showProgress: Boolean) {
    @JvmField
    var listener: Any? = null
    @JvmField
    var resultHandler: ((Any?) -> Unit)? = null
    @JvmField
    var view: Any? = null
}
