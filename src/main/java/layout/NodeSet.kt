package layout

import java.util.TreeSet

/** The nodes waiting for layout, sorted by [comparator]. */
class NodeSet(comparator: NodeComparator) {
    private val nodes = TreeSet(comparator)

    fun add(node: LayoutNode): Boolean = nodes.add(node)

    fun remove(node: LayoutNode): Boolean = nodes.remove(node)

    override fun toString(): String = nodes.toString()
}
