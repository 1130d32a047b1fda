package accountevents

import money.Amount

/** The user entered [amount] in the block [block]. */
data class AmountEvent(val block: String, val amount: Amount)
