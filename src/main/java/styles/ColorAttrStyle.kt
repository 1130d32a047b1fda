package styles

/** Text coloured with a colour attribute of the theme. */
data class ColorAttrStyle(val colorAttr: Int)
