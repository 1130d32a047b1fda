package transfer

import payments.PaymentDetailsPresenter

/** Marks on the payment details presenter whether the link opened, then tells [onResult]. */
class LinkCallback(private val presenter: PaymentDetailsPresenter, private val onResult: Function1<Any?, Any?>) : (Boolean) -> Unit {
    override fun invoke(opened: Boolean) {
        presenter.linkFailed = !opened
        onResult(opened)
    }
}
