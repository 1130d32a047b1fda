package payresult

import money.Amount

/** What was paid; [amount] is absent where the operation has none. */
data class PaymentDetails(val amount: Amount?)
