package app.view.wrap

import android.view.View
import android.view.ViewGroup

/** A view group seen as the list of its child views. */
class ViewGroupWrapper(val group: ViewGroup) : AbstractList<View>() {
    override val size: Int get() = group.childCount

    override fun get(index: Int): View = group.getChildAt(index) ?: throw IndexOutOfBoundsException("$index")
}
