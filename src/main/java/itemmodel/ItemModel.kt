package itemmodel

/** An item as the app shows it. */
data class ItemModel(
    val details: ItemDetails,
    val id: String,
    val name: String,
    val type: String,
    val status: String,
    val description: String?,
    val link: String?,
    val extra: Any?,
)
