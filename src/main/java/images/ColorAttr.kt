package images

/** A colour given by a theme attribute. */
data class ColorAttr(val attr: Int)
