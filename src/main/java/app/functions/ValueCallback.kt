package app.functions

/** Is called with a value. */
fun interface ValueCallback {
    fun invoke(o: Any?)
}
