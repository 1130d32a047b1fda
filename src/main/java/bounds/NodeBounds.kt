package bounds

import geometry.Offsets
import modifier.BaseNode

object NodeBounds {
    /** Whether an attached node's bounds contain the packed position. */
    @JvmStatic
    fun containsPosition(node: BaseNode, position: Long): Boolean =
        node.isAttached && node.bounds.contains(Offsets.x(position), Offsets.y(position))
}
