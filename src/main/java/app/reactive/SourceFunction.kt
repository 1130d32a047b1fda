package app.reactive

/** A function of one value. */
fun interface SourceFunction {
    fun invoke(o: Any?): Any?
}
