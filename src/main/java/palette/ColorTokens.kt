package palette

/** The colours of the theme, by role. */
enum class ColorTokens { CONTENT, CONTENT_SECONDARY, SHAPE_BACKGROUND }
