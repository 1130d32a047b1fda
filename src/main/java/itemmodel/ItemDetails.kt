package itemmodel

/** The texts and pictures of an item. */
data class ItemDetails(
    val title: String?,
    val subtitle: String?,
    val text: String?,
    val hint: String?,
    val icon: String?,
    val image: String?,
    val background: String?,
    val badge: String?,
)
