package app.font

object Escapes {
    /** Whether the character at [index] may follow a backslash as an escape: any ASCII punctuation. */
    @JvmStatic
    fun isEscapable(index: Int, text: CharSequence): Boolean =
        index < text.length && text[index].let { it.code in 33..126 && !it.isLetterOrDigit() }
}
