/*
 * Converts the account widget's server products into display product models.
 */
package productsmapper

import accountwidget.ProductModel
import ru.alfabank.mobile.android.accountdetailsonwidgets.data.response.AccountDetailsOnWidgetsResponse.Product

/** Maps the products of an account. */
class ProductsMapper {
    /**
     * Keeps order and count, so an empty list gives an empty list.
     */
    fun mapProducts(products: List<Product>): List<ProductModel> = products.map { ProductModel(it.name, it.amount) }
}
