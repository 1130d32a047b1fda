package m1

/** A link's styles: [style] always, [focusedStyle] when focused, [hoveredStyle] when hovered, [pressedStyle] when pressed. */
data class TextLinkStyles(
    val style: SpanStyle? = null,
    val focusedStyle: SpanStyle? = null,
    val hoveredStyle: SpanStyle? = null,
    val pressedStyle: SpanStyle? = null,
)
