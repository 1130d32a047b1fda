package resultmodel

import iconcolor.IconColor

/** A drawable resource, tinted with [color] when one is given. */
data class ResultIcon(val res: Int, val color: IconColor? = null)
