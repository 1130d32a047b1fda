package N4

/** Told each new state of an async image's painter. */
fun interface c_2 {
    fun a(state: Any?)
}
