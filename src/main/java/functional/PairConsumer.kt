package functional

/** Takes two values. */
fun interface PairConsumer {
    fun accept(first: Any?, second: Any?)
}
