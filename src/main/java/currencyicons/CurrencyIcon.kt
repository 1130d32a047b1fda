package currencyicons

/** A currency's icon: its text [label], the drawable [iconRes] and the theme colour attribute [tintAttr]. */
data class CurrencyIcon(val label: String, val iconRes: Int, val tintAttr: Int)
