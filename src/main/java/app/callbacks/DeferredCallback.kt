/*
 * A callback with no arguments, run when its caller invokes it.
 */
package app.callbacks

fun interface DeferredCallback {
    fun invoke()
}
