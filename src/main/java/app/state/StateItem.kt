package app.state

/** An item of a screen state, handed on with its index. */
data class StateItem(val id: String, val value: Any?)
