package streams

/** Takes each item of a stream, or maps it to a new stream. */
fun interface StreamCallback {
    fun invoke(value: Any?): Any?
}
