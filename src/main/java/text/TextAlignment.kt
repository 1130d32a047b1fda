package text

/** The horizontal alignment of a text item. */
enum class TextAlignment {
    CENTER
}
