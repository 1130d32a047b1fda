package events

/** Takes the events a part emits. */
fun interface EventSink {
    fun emit(event: Any?)
}
