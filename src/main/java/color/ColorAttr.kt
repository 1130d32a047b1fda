package color

/** A colour given as a theme attribute id. */
data class ColorAttr(val attr: Int)
