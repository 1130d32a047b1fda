package app.views

import android.view.View
import android.view.ViewGroup

/** The views under a group: kind 4 its children, any other kind all its descendants, depth first. */
class ViewSequence(val group: ViewGroup, val kind: Int) : Sequence<View> {
    override fun iterator(): Iterator<View> = sequence {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            yield(child)
            if (kind != 4 && child is ViewGroup) yieldAll(ViewSequence(child, kind))
        }
    }.iterator()
}
