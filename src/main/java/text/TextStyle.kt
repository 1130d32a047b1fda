package text

/** The type style of a text item. */
enum class TextStyle {
    PRIMARY
}
