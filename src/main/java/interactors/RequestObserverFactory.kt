package interactors

import z2.r_2

/** Makes the observer of a request from a screen. */
class RequestObserverFactory {
    fun create(context: r_2, showProgress: Boolean = true) = RequestObserver(context, showProgress)
}
