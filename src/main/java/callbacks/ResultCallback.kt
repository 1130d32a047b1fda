package callbacks

/** Takes a result, or maps it to a model or a list. */
fun interface ResultCallback {
    fun invoke(value: Any?): Any?
}
