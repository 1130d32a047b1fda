/*
 * Two single-method interfaces: a screen yields its view model, which handles timeouts.
 */
package app.timeout

fun interface TimeoutScreen {
    fun getViewModel(): TimeoutViewModel
}

fun interface TimeoutViewModel {
    fun onTimeout()
}
