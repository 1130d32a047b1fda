package m1

/** A text field's text; [a] is the plain text. */
data class AnnotatedString(val a: String)
