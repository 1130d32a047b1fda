package s1

/** An IME action (EditorInfo.IME_ACTION_*) that the keyboard's action key fires. */
data class ImeAction(val value: Int)
