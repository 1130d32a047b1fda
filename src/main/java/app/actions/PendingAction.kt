/*
 * A callback with no arguments and no result, run when invoked.
 */
package app.actions

fun interface PendingAction {
    fun invoke()
}
