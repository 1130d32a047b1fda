package dialog

/** How tall a dialog is, as a share of the screen's height. */
enum class DialogHeight(val share: Float) { WRAP(0f), HALF(0.5f), FULL(1f) }
