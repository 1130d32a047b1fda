package m1

/** A link's styles: [a] always, [b] when focused, [c] when hovered, [d] when pressed. */
data class TextLinkStyles(val a: SpanStyle? = null, val b: SpanStyle? = null, val c: SpanStyle? = null, val d: SpanStyle? = null)
