package money

import java.math.BigDecimal

/** A sum of money in [currency]. */
data class Amount(val value: BigDecimal, val currency: String)
