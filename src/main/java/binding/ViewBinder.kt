package binding

import interactors.RequestObserver
import screens.ScreenView

/** Binds the observer of a request to the screen that made it. */
object ViewBinder {
    @JvmStatic
    fun bind(observer: RequestObserver, view: ScreenView) {
        observer.view = view
    }
}
