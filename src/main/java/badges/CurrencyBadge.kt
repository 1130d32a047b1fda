package badges

/** A badge that shows a currency's symbol. */
data class CurrencyBadge(val symbol: String)
