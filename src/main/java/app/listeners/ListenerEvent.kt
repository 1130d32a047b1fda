package app.listeners

/** An event sent to one listener. */
interface ListenerEvent {
    fun invoke(o: Any?)
}
