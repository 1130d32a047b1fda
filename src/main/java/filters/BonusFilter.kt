package filters

enum class FilterType { OFFER_TYPE, PAYMENT_METHOD, CATEGORY, PAYMENT_SYSTEM }

/** One filter value of the bonuses list, and whether the user selected it. */
data class BonusFilter(val type: FilterType, val value: String?, val isSelected: Boolean)
