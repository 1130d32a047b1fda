package actions

/** Does something with a value. */
fun interface ValueAction {
    fun invoke(value: Any?)
}
