package app.products

import android.view.View
import app.productlist.ProductsListAdapter

/** The products screen: its panel, the list in it and the list's adapter. */
open class ProductsFragment(
    private val panel: ProductsPanel,
    val productsList: Lazy<View>,
    val productsListAdapter: Lazy<ProductsListAdapter>,
) {
    var panelTransitionRunning = false

    fun panel(): ProductsPanel = panel
}
