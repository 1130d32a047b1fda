package offermodel

/** An offer shown in the offers widget. */
data class OfferModel(
    val offerId: String,
    val contentTitle: String,
    val contentText: String,
    val status: OfferStatus,
    val linkUrl: String,
    val productName: String,
    val campaignName: String,
)
