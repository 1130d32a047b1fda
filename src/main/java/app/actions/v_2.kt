package app.actions

import s1.y_2

/** Hands each new value of a text field to its owner. */
class v_2(private val onValueChange: (y_2) -> Unit) {
    operator fun invoke(value: y_2) = onValueChange(value)
}
