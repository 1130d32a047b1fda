package m1

/** A style for a run of text; a null attribute is left as it is. */
data class SpanStyle(val color: Int? = null, val bold: Boolean? = null, val underline: Boolean? = null) {
    /** This style with [other]'s attributes on top; null [other] leaves it as it is. */
    fun merge(other: SpanStyle?): SpanStyle =
        if (other == null) this else SpanStyle(other.color ?: color, other.bold ?: bold, other.underline ?: underline)
}
