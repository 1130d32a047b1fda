package app.actions

import VH.a_2

/** A text field's state for key input: its edit [processor] and [u], which runs the keyboard's action. */
class KeyInputState(val processor: a_2, @JvmField val u: (s1.k) -> Unit)
