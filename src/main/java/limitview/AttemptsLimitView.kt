package limitview

import attemptsdialog.AttemptsDialog
import limitpresenter.AttemptsLimitPresenter

/** The attempts-limit view: its dialog and presenter. */
class AttemptsLimitView(private val presenter: AttemptsLimitPresenter) {
    val attemptsDialog = AttemptsDialog()

    fun getPresenter(): Any = presenter
}
