package s1

import m1.AnnotatedString
import m1.TextRange

/** Deletes the text from [start] to [end] and leaves the cursor where it was. */
data class DeleteRangeCommand(val start: Int, val end: Int) : EditCommand {
    override fun applyTo(value: TextFieldValue): TextFieldValue {
        val old = value.annotatedString.text
        return TextFieldValue(AnnotatedString(old.removeRange(start, end)), TextRange.pack(start, start), null)
    }
}
