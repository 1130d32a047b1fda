package checks

/** Argument checks. */
object Checks {
    /** Fails with a NullPointerException on null, and returns the value otherwise. */
    @JvmStatic
    fun <T> requireNonNull(value: T?): T = value ?: throw NullPointerException()

    @JvmStatic
    fun notEmpty(value: String?): String {
        require(!value.isNullOrEmpty()) { "Given String is empty or null" }
        return value
    }

    @JvmStatic
    fun <T> notNull(value: T?): T = requireNotNull(value) { "null reference" }
}
