package s1

import m1.AnnotatedString

/** A text field's value: its text [a], its selection [b] (packed as in m1.N_2), and the IME composition [c]. */
data class y_2(val a: AnnotatedString, val b: Long, val c: Long? = null) {
    companion object {
        /** A copy of [value] with [text] and [selection]; mask bit 4 keeps the value's composition, else it is dropped. */
        @JvmStatic
        fun a(value: y_2, text: AnnotatedString, selection: Long, mask: Int): y_2 =
            y_2(text, selection, if ((mask and 4) != 0) value.c else null)
    }
}
