package spans

/** Colours text with a colour attribute of the theme. */
data class ColorAttrSpan(val colorAttr: Int)
