/*
 * The status of an advice, each with the code string it reports.
 */
package app.advicestatus

enum class AdviceStatus(private val value: String) {
    NEW("new"),
    READ("read");

    fun code(): String = value
}
