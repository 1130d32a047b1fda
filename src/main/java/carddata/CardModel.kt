package carddata

import money.Amount

/** A card as the card screens show it. */
data class CardModel(
    val titleValue: String,
    val subtitleValue: String?,
    val cardName: String?,
    val id: String,
    val type: String?,
    val isFavorite: Boolean,
    val isVisible: Boolean,
    val holderName: String?,
    val ownershipType: String?,
    val number: String?,
    val expirationDate: String?,
    val balance: Amount?,
    val settings: List<String>,
    val isBlocked: Boolean,
    val rawID: String?,
    val sortOrder: Int,
)
