package app.streams

/** A function of one value. */
fun interface StreamFunction {
    fun invoke(o: Any?): Any?
}
