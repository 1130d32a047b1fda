package app.ui

/** An event sent to each listener of a listener set. */
fun interface ListenerAction {
    fun invoke(listener: Any?)
}
