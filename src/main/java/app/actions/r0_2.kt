package app.actions

import s1.EditCommand
import s1.y_2

/**
 * A text field's key input: [a] its state, [b] its clipboard actions, [e] whether it is single-line,
 * [l] its IME action, [h] its undo history (absent when undo is off), [k] where each new value goes.
 */
class r0_2(
    @JvmField val a: KeyInputState,
    @JvmField val b: TextSelectionManager,
    @JvmField val e: Boolean,
    @JvmField val l: Int,
    @JvmField val h: UndoManager?,
    @JvmField val k: (y_2) -> Unit,
) {
    /** Applies [commands] to the field's value and hands the result on. */
    fun a(commands: List<EditCommand>) {
        k(a.processor.n(commands))
    }
}
