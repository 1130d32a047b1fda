package functional

/** Tests a value. */
fun interface Condition {
    fun test(value: Any?): Boolean
}
