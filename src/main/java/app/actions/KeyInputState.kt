package app.actions

import VH.EditProcessor

/**
 * A text field's state for key input: its edit [processor] and [onImeActionPerformed], which runs the
 * keyboard's action.
 */
class KeyInputState(val processor: EditProcessor, @JvmField val onImeActionPerformed: (s1.ImeAction) -> Unit)
