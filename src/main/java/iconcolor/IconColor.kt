package iconcolor

/** An icon's tint, as ARGB. */
data class IconColor(val color: Int)
