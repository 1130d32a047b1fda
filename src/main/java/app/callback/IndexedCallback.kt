/*
 * Called with an item of the state and its index.
 */
package app.callback

import app.state.StateItem

fun interface IndexedCallback {
    fun onIndexed(index: Int, item: StateItem)
}
