package attemptsscreen

import attemptsdialog.AttemptsDialog
import attemptspresenter.AttemptsScreenPresenter

/** The attempts screen: its dialog and presenter. */
class AttemptsScreenView(private val presenter: AttemptsScreenPresenter) {
    val attemptsDialog = AttemptsDialog()

    fun getPresenter(): Any = presenter
}

/** Shows the attempts left; a confirmation starts the next attempt. */
class RemainingAttemptsView {
    var retries = 0
        private set

    fun retry() {
        retries++
    }
}
