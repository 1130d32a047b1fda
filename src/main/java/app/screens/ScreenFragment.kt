package app.screens

/** A screen with its presenter. */
class ScreenFragment(private val presenter: ScreenPresenter) {
    fun getPresenter(): ScreenPresenter = presenter
}
