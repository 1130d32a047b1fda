/*
 * Reports one payment result event, tagging it with the name of the flow the payment came from and
 * whether it succeeded.
 */
package paymentresult

import analytics.Dimension
import analytics.ScreenAnalytics
import analytics.trackEvent
import eventaction.EventAction
import paymentflow.PaymentFlow
import payresult.PayResultModel
import payresult.PaymentSuccessResult

/** Analytics of the payment result screen. */
class PaymentResultAnalytics : ScreenAnalytics("Payment result") {
    fun trackResult(model: PayResultModel, flow: PaymentFlow) {
        // Every model that is not a PaymentSuccessResult is reported as a failure.
        val status = if (model is PaymentSuccessResult) "Success" else "Failure"
        trackEvent("Payment", EventAction.SUCCESS, "Payment result", screenName, listOf(Dimension(flow.name, "Flow", 1, false), Dimension(status, "Status", 2, false)))
    }
}
