package paymentflow

/** The flow a payment was made from, named for analytics. */
data class PaymentFlow(val name: String)
