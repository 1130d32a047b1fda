package accounts

/** Formats account numbers for lists: only the last four digits show. */
object AccountNumbers {
    @JvmStatic
    fun format(number: String): String = if (number.length <= 4) number else "\u2022\u2022 " + number.takeLast(4)
}
