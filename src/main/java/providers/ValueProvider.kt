package providers

/** Gives a value each time it is asked. */
fun interface ValueProvider {
    fun get(): Any?
}
