package app.results

/** A function of one value. */
fun interface ContentFunction {
    fun invoke(o: Any?): Any?
}
