package layout

/** Orders nodes by depth, shallowest first, then by identity; [kind] 1 is that order. */
class NodeComparator(val kind: Int) : Comparator<LayoutNode> {
    override fun compare(a: LayoutNode, b: LayoutNode): Int {
        val byDepth = a.depth.compareTo(b.depth)
        return if (byDepth != 0) byDepth else System.identityHashCode(a).compareTo(System.identityHashCode(b))
    }
}
