package colors

/** A colour given by its value or theme attribute. */
data class ColorSource(val color: Int)
