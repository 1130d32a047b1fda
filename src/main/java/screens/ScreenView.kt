package screens

/** A screen that shows the result of a request. */
interface ScreenView {
    fun showResult(result: Any?)
}
