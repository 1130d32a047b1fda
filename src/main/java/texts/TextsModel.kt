package texts

/** A list item's texts: title, subtitle and value. */
data class TextsModel(val title: String, val subtitle: String?, val value: String?)
