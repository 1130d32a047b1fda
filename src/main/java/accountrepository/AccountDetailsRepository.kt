package accountrepository

import accountmapper.AccountDetailsMapper
import productsmapper.ProductsMapper
import strings.StringProvider

/** Where the account widget's data comes from, with its mapper. */
class AccountDetailsRepository(strings: StringProvider) {
    val mapper: Any = AccountDetailsMapper(ProductsMapper(), strings)
}
