package app.streams

/** A function of one value. */
fun interface ListFunction {
    fun invoke(o: Any?): Any?
}
