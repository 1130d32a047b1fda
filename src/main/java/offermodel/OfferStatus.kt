package offermodel

/** Where an offer stands for the user. */
enum class OfferStatus { NEW, VIEWED }
