package images

/** A colour given by a theme attribute: the one of package color. */
typealias ColorAttr = color.ColorAttr
