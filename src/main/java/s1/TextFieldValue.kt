package s1

import m1.AnnotatedString

/**
 * A text field's value: its text [annotatedString], its [selection] (packed as in m1.TextRange), and the IME
 * [composition].
 */
data class TextFieldValue(val annotatedString: AnnotatedString, val selection: Long, val composition: Long? = null) {
    companion object {
        /** A copy of [value] with [text] and [selection]; mask bit 4 keeps the value's composition, else it is dropped. */
        @JvmStatic
        fun copy(value: TextFieldValue, text: AnnotatedString, selection: Long, mask: Int): TextFieldValue =
            TextFieldValue(text, selection, if ((mask and 4) != 0) value.composition else null)
    }
}
