/*
 * Starts the product screen through an ACTION_PRODUCT intent carrying product id, type and source
 * name as string extras.
 */
package productnavigation

import android.app.Activity
import android.content.Intent
import productdetails.ProductScreen
import productdetails.ProductSource

object ProductNavigator {
    const val ACTION_PRODUCT = "productdetails.action.OPEN"

    fun open(host: Activity, screen: ProductScreen, source: ProductSource) {
        // setPackage limits resolution to this app's own activities.
        host.startActivity(
            Intent(ACTION_PRODUCT).setPackage(host.packageName)
                .putExtra("PRODUCT_ID", screen.productId).putExtra("PRODUCT_TYPE", screen.type).putExtra("PRODUCT_SOURCE", source.name),
        )
    }
}
