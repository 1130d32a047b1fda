package app.products

import android.content.Context
import android.widget.FrameLayout

/** The panel that holds the products list. */
class ProductsPanel(context: Context) : FrameLayout(context) {
    val behavior = PanelBehavior(this)
}
