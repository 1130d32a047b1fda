package currency

/** A country's currency, with the symbol shown where it has no icon. */
enum class CurrencyCode(val symbol: String) {
    PK("₨"),
    AT("€"),
    AF("؋"),
    US("$")
}
