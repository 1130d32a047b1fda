/*
 * Maps a View to a ViewGroupWrapper when it is a ViewGroup, and to null otherwise, including for
 * null.
 */
package app.view.wrap

import android.view.View
import android.view.ViewGroup

import kotlin.jvm.functions.Function1

object ViewGroupMapper : Function1<View?, ViewGroupWrapper?> {
    override fun invoke(view: View?): ViewGroupWrapper? =
        (view as? ViewGroup)?.let { ViewGroupWrapper(it) }
}
