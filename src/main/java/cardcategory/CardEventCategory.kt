package cardcategory

/** Analytics categories of card screens. */
enum class CardEventCategory { CARD_DETAILS_ON_WIDGETS }
