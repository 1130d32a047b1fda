package text

/** Text for a throwable that has no message: its class name (and message, if any). */
object ThrowableText {
    fun describe(throwable: Throwable): String = throwable.toString()
}
