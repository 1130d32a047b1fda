package resultview

import android.view.View

/** The payment result screen: the result and a close button. */
class PaymentResultView(val resultView: ResultView, private val closeButton: View) {
    fun setOnCloseClick(listener: View.OnClickListener) {
        closeButton.setOnClickListener(listener)
    }
}
