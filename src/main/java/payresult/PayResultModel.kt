package payresult

/** The outcome of a payment as the result screen gets it. */
open class PayResultModel
