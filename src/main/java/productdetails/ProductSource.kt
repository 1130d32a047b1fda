package productdetails

/** Where a product screen was opened from, for analytics. */
enum class ProductSource { MAIN, OFFERS, SEARCH }
