package app.consumers

/** A function of one value. */
fun interface EventHandler {
    fun invoke(o: Any?): Any?
}
