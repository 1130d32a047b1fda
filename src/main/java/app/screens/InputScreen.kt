package app.screens

import app.base.BaseScreen
import app.screenviews.InputScreenView

/** A screen with one input; TaskRunnable (type 8) focuses it and clears the pending update. */
class InputScreen(private val view: InputScreenView) : BaseScreen {
    var isUpdating = false
    var pendingFirst: Any? = null
    var pendingSecond: Any? = null

    override fun getScreenView(): Any? = view
}
