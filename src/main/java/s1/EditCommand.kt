package s1

/** One edit of a text field's value. */
fun interface EditCommand {
    fun applyTo(value: TextFieldValue): TextFieldValue
}
