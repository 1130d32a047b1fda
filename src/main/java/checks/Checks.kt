package checks

object Checks {
    @JvmStatic
    fun notEmpty(value: String?): String {
        require(!value.isNullOrEmpty()) { "Given String is empty or null" }
        return value
    }

    @JvmStatic
    fun <T> notNull(value: T?): T = requireNotNull(value) { "null reference" }
}
