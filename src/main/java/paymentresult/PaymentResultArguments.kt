package paymentresult

/** The arguments the result screen is opened with: [payload] is the payment's flow. */
data class PaymentResultArguments(val payload: Any?)
