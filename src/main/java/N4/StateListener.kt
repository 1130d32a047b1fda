package N4

/** Told each new state of an async image's painter. */
fun interface StateListener {
    fun onState(state: Any?)
}
