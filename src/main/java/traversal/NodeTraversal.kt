package traversal

import modifier.BaseNode
import nodes.TraversalNode

object NodeTraversal {
    /**
     * Visits the descendants of node depth first that have its key, until block returns false.
     */
    @JvmStatic
    fun traverseDescendants(node: TraversalNode, block: (TraversalNode) -> Boolean) {
        visit((node as BaseNode).children, node.dragResult(), block)
    }

    private fun visit(children: List<BaseNode>, key: Any, block: (TraversalNode) -> Boolean): Boolean {
        for (child in children) {
            if (child is TraversalNode && child.dragResult() == key && !block(child)) return false
            if (!visit(child.children, key, block)) return false
        }
        return true
    }
}
