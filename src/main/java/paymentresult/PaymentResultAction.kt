package paymentresult

import android.view.View

/** A click on the result screen; [kind] 0 is the close button. */
class PaymentResultAction(private val presenter: PaymentResultPresenter, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> presenter.close()
        }
    }
}
