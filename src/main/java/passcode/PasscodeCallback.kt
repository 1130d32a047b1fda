package passcode

/** Takes each event of the passcode screen. */
fun interface PasscodeCallback {
    fun invoke(value: Any?): Any?
}
