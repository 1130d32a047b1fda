/*
 * Joins strings in order with no separator: concat("a", "b") gives "ab".
 */
package strings

/** String helpers. */
object Strings {
    @JvmStatic
    fun concat(vararg parts: String): String = parts.joinToString("")
}
