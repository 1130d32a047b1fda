package transfer

import carddetails.CardDetailsPresenter

/** A presenter's request handler; [kind] 6 is a failed rename: the request is over and its error kept. */
class PresenterLambda(private val presenter: CardDetailsPresenter, private val kind: Int) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        when (kind) {
            6 -> {
                presenter.renameRequest = null
                presenter.renameError = error
            }
        }
    }
}
