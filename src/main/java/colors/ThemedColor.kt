package colors

/** A colour for the light theme and one for the dark theme. */
data class ThemedColor(val light: TokenColor, val dark: TokenColor)
