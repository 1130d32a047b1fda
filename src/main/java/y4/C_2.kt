package y4

import o0.w_2

/** Node helpers. */
object C_2 {
    /** Marks [node] to be drawn again. */
    @JvmStatic
    fun Z(node: w_2) {
        node.invalidations++
    }
}
