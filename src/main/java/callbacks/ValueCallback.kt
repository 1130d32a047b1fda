package callbacks

/** Takes a value that arrived; returns what it makes of it. */
fun interface ValueCallback {
    fun invoke(value: Any?): Any?
}
