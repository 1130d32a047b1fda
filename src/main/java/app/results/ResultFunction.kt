package app.results

/** A function of one value. */
fun interface ResultFunction {
    fun invoke(o: Any?): Any?
}
