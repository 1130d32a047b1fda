package app.actions

import s1.TextFieldValue

/** Hands each new value of a text field to its owner. */
class ValueChangeCallback(private val onValueChange: (TextFieldValue) -> Unit) {
    operator fun invoke(value: TextFieldValue) = onValueChange(value)
}
