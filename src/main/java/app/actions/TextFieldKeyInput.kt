package app.actions

import s1.EditCommand
import s1.TextFieldValue

/**
 * A text field's key input: its [state], its clipboard actions ([selectionManager]), whether it is
 * [singleLine], its [imeAction], its [undoManager] (absent when undo is off), and [onValueChange], where each
 * new value goes.
 */
class TextFieldKeyInput(
    @JvmField val state: KeyInputState,
    @JvmField val selectionManager: TextSelectionManager,
    @JvmField val singleLine: Boolean,
    @JvmField val imeAction: Int,
    @JvmField val undoManager: UndoManager?,
    @JvmField val onValueChange: (TextFieldValue) -> Unit,
) {
    /** Applies [commands] to the field's value and hands the result on. */
    fun apply(commands: List<EditCommand>) {
        onValueChange(state.processor.apply(commands))
    }
}
