/*
 * A single-method interface, so a lambda can supply the refresh action.
 */
package app.sessions

fun interface SessionController {
    fun refresh()
}
