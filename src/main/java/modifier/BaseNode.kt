package modifier

import android.graphics.RectF
import nodes.NodeDelegate

/**
 * A node of the modifier tree: it has its children, is attached while it is part of a layout, and
 * covers its bounds there.
 */
open class BaseNode : NodeDelegate {
    final override val node: BaseNode get() = this
    var isAttached = false
    val children = mutableListOf<BaseNode>()
    val bounds = RectF()
}
