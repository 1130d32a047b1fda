package palette

/** The palette's colour tokens. */
enum class ColorToken { STANDARD }
