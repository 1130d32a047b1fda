package converters

/** Converts a response to its summary or its details. */
fun interface ResponseConverter {
    fun invoke(value: Any?): Any?
}
