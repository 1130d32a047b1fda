package payresult

/** A payment that went through, with its [details]. */
data class PaymentSuccessResult(val details: PaymentDetails) : PayResultModel()
