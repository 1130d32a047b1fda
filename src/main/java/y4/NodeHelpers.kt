package y4

import o0.RippleNode

/** Node helpers. */
object NodeHelpers {
    /** Marks [node] to be drawn again. */
    @JvmStatic
    fun invalidateDraw(node: RippleNode) {
        node.invalidations++
    }
}
