package colors

import palette.ColorToken

/** A colour given by a palette token. */
data class TokenColor(val token: ColorToken)
