package header

import color.ColorAttr

/** A header title with its colour. */
data class HeaderTitle(val text: String, val color: ColorAttr)
