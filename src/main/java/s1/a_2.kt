package s1

import m1.AnnotatedString
import m1.N_2

/**
 * Commits [text] in place of the composition, or else of the selection. The cursor goes [newCursorPosition]
 * past the text's start: 1 is just after the text, 0 just before it.
 */
data class a_2(val text: String, val newCursorPosition: Int) : EditCommand {
    override fun applyTo(value: y_2): y_2 {
        val range = value.c ?: value.b
        val start = N_2.e(range)
        val old = value.a.a
        val newText = old.substring(0, start) + text + old.substring(N_2.d(range))
        val cursor = (if (newCursorPosition > 0) start + text.length + newCursorPosition - 1 else start + newCursorPosition)
            .coerceIn(0, newText.length)
        return y_2(AnnotatedString(newText), N_2.pack(cursor, cursor), null)
    }
}
