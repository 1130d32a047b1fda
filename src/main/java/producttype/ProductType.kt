package producttype

/** The kinds of product a screen can open. */
enum class ProductType { INVESTMENT_PIGGY_BANK, CARD, ACCOUNT }
