package productopener

import navigation.Navigator
import producttype.ProductType

/** Opens the screen of a product of a type, with a value, through a navigator. */
fun interface ProductRouter {
    fun open(navigator: Navigator, type: ProductType, value: String)
}

object ProductOpener {
    @JvmStatic
    fun open(router: ProductRouter, navigator: Navigator, type: ProductType, value: String) {
        router.open(navigator, type, value)
    }
}
