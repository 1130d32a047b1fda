package money

import java.math.BigDecimal

/** An amount of money in a currency. */
class Quantity(val value: BigDecimal, val currency: CurrencyInfo)

/** A currency: its code and the symbol shown for it, if it has one. */
class CurrencyInfo(val code: String, val displaySymbol: String?)
