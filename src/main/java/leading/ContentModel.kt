package leading

import colors.ThemedColor
import texts.TextsModel

/** A list item's content: its leading image, texts and colours. */
data class ContentModel(val leading: LeadingModel, val texts: TextsModel, val colors: ThemedColor? = null)
