package textfield

import textlayout.TextSpan

/** The state of a text field: its text, the selection (packed range) and the composing range, if any. */
class FieldValue(val text: Text, val selection: Long, val composition: TextSpan? = null) {
    class Text(val text: CharSequence)
}
