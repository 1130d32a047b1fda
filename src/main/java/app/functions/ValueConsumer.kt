package app.functions

/** Takes a value. */
fun interface ValueConsumer {
    fun accept(o: Any?)
}
