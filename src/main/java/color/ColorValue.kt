package color

/** A colour as ARGB. */
data class ColorValue(val argb: Int)
