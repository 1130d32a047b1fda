package addcard

import presenters.BasePresenter
import routing.ScreenRouter

/** Add-card's presenter. */
class AddCardPresenter(val router: ScreenRouter) : BasePresenter()
