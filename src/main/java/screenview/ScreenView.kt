package screenview

import screenpresenter.ScreenPresenter

/** A screen's view and its presenter. */
class ScreenView(private val presenter: ScreenPresenter) {
    fun getScreenPresenter(): Any = presenter
}
