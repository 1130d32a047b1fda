package app.rules

object NumericStrings {
    private val NUMBER = Regex("[+-]?(([0-9]+\\.?)|([0-9]*\\.[0-9]+))")

    /** Whether [value] is a plain decimal number, at most 310 characters long. */
    @JvmStatic
    fun isNumeric(value: String?): Boolean = value != null && value.length <= 310 && NUMBER.matches(value)
}
