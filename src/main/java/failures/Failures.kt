package failures

/** Throws failures with a message. */
object Failures {
    @JvmStatic
    fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)
}
