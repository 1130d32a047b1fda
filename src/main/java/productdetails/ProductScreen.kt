package productdetails

/** A product's screen: which product, and of what kind. */
data class ProductScreen(val productId: String, val type: String)
