/*
 * A callback with no arguments and no result, run for an action.
 */
package app.handlers

fun interface ActionCallback {
    fun invoke()
}
