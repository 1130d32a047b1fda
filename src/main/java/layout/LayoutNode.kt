package layout

/** A node of a layout tree, at [depth] below the root; only attached nodes are measured and laid out. */
class LayoutNode(val depth: Int, var isAttached: Boolean = true) {
    override fun toString() = "LayoutNode(depth=$depth)"
}
