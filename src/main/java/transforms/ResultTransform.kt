package transforms

/** Transforms a result. */
fun interface ResultTransform {
    fun invoke(value: Any?): Any?
}
