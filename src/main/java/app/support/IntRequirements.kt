package app.support

object IntRequirements {
    /** Requires a value that is not negative. */
    @JvmStatic
    fun requireValue(value: Int) {
        require(value >= 0) { "Value must not be negative: $value" }
    }
}
