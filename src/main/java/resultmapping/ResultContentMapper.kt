package resultmapping

import com.elvevan.android.push_lite.R
import payresult.PaymentSuccessResult

object ResultContentMapper {
    /** A payment with an amount reads as paid; one without (a request, a template) as done. */
    fun toResultContent(result: PaymentSuccessResult): ResultContent =
        if (result.details.amount != null) {
            ResultContent(R.string.payment_result_paid_title, R.string.payment_result_subtitle, R.string.payment_result_description)
        } else {
            ResultContent(R.string.payment_result_done_title, R.string.payment_result_subtitle, R.string.payment_result_description)
        }
}
