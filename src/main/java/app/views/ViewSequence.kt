package app.views

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.descendants

/** The views under a group: kind 4 its children, any other kind all its descendants, depth first. */
class ViewSequence(val group: ViewGroup, val kind: Int) : Sequence<View> {
    override fun iterator(): Iterator<View> = (if (kind == 4) group.children else group.descendants).iterator()
}
