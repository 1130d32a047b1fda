package money

import java.math.BigDecimal

/** A currency: its code and the symbol that is shown. */
data class MoneyCurrency(val code: String, val displaySymbol: String)

/** A sum of money in [currency]. */
data class Money(val value: BigDecimal, val currency: MoneyCurrency)
