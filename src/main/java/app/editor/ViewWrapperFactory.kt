/*
 * Shared function that wraps any View in a view-backed DelegatingHolder.
 */
package app.editor

import android.view.View

class ViewWrapperFactory {
    companion object {
        val FACTORY: (View) -> DelegatingHolder = {
            DelegatingHolder(it)
        }
    }
}
