package interactors

import androidx.fragment.app.FragmentActivity

/** Makes the observer of a request from a screen. */
class RequestObserverFactory {
    fun create(context: FragmentActivity, showProgress: Boolean = true) = RequestObserver(context, showProgress)
}
