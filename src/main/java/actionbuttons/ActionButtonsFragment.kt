package actionbuttons

import actionbuttonspresenter.ActionButtonsPresenter

/** The screen part that shows action buttons. */
class ActionButtonsFragment(private val presenter: ActionButtonsPresenter) {
    fun presenter(): ActionButtonsPresenter = presenter
}
