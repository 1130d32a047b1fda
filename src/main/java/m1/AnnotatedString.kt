package m1

/** A text field's text; [text] is the plain text. */
data class AnnotatedString(val text: String)
