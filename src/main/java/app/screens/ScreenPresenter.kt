package app.screens

/** Loads a screen's data; refresh loads it again. */
class ScreenPresenter(private val load: () -> Unit) {
    fun refresh() = load()
}
