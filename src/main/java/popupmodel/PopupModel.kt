package popupmodel

/** What a popup shows. */
data class PopupModel(val title: String, val message: String)
