package cardmodel

/** The card behind a list row. */
data class CardData(
    val id: String,
    val title: String,
    val number: String,
    val subtitle: String?,
    val iconName: String,
    val status: String?,
    val note: String?,
)
