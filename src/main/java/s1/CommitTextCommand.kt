package s1

import m1.AnnotatedString
import m1.TextRange

/**
 * Commits [text] in place of the composition, or else of the selection. The cursor goes [newCursorPosition]
 * past the text's start: 1 is just after the text, 0 just before it.
 */
data class CommitTextCommand(val text: String, val newCursorPosition: Int) : EditCommand {
    override fun applyTo(value: TextFieldValue): TextFieldValue {
        val range = value.composition ?: value.selection
        val start = TextRange.min(range)
        val old = value.annotatedString.text
        val newText = old.substring(0, start) + text + old.substring(TextRange.max(range))
        val cursor = (if (newCursorPosition > 0) start + text.length + newCursorPosition - 1 else start + newCursorPosition)
            .coerceIn(0, newText.length)
        return TextFieldValue(AnnotatedString(newText), TextRange.pack(cursor, cursor), null)
    }
}
