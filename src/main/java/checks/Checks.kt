package checks

/** Argument checks. */
object Checks {
    /** Fails with a NullPointerException on null, and returns the value otherwise. */
    @JvmStatic
    fun <T> requireNonNull(value: T?): T = value ?: throw NullPointerException()
}
