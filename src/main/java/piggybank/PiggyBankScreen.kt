package piggybank

import productopener.ProductRouter

/** The piggy bank screen, with the router it opens products through. */
class PiggyBankScreen(val router: ProductRouter)
