/*
 * Routes drag events through a tree of drag target nodes. Each node remembers in `child` the
 * descendant target last found under the pointer, and in `sibling` another node to forward to.
 * `dispatchDragLocation` does the hit test, sends entered, location and exited events to match the
 * change, and stores the new match. `dispatchDragExited` and `reset` clear that state, so the next
 * location event treats any match as a fresh entry.
 */
package app.drag

import bounds.NodeBounds

import geometry.Offsets

import modifier.BaseNode

import nodes.NodeDelegate
import nodes.TraversalNode

import platform.DragHost

import traversal.NodeTraversal

class DragTargetNode(val host: DragHost) :
    BaseNode(),
    TraversalNode,
    NodeDelegate {
    var child: DragTargetNode? = null
    var sibling: DragTargetNode? = null
    override fun dragResult(): Any = DragTargetKey.KEY

    /**
     * Forwards the event to the current child, or to the sibling when there is no child.
     */
    fun dispatchDragStarted(event: DragTargetEvent): Boolean {
        return if (child == null) {
            sibling?.dispatchDragStarted(event) ?: false
        } else {
            child!!.dispatchDragStarted(event)
        }
    }

    /**
     * Unlike the started event, the entered event goes to the sibling first and reaches the child
     * only when there is no sibling.
     */
    fun dispatchDragEntered(event: DragTargetEvent) {
        // Send entered event
        sibling?.dispatchDragEntered(event)
            ?: run { child?.dispatchDragEntered(event) }
    }

    fun dispatchDragExited(event: DragTargetEvent) {
        sibling?.dispatchDragExited(event)
        child?.dispatchDragExited(event)
        // Cleared so that the next location event sees no previous child and sends entered again.
        child = null
    }

    fun dispatchDragLocation(event: DragTargetEvent) {
        // Read before `child` is overwritten at the end, so the branches below can compare the old
        // match with the new one.
        val currentMatchingChild = child

        // Find the child to dispatch to
        val matchingChild: DragTargetNode?

        // Check if we are over the same child as before
        if (currentMatchingChild != null &&
            NodeBounds.containsPosition(
                currentMatchingChild,
                Offsets.pack(event.dragEvent.x, event.dragEvent.y),
            )
        ) {
            matchingChild = currentMatchingChild
        } else if (!node.isAttached) {
            matchingChild = null
        } else {
            // Look for the first descendant under the drag position
            var found: TraversalNode? = null
            // The lambda returns false once a target containing the pointer has been recorded in
            // `found`.
            NodeTraversal.traverseDescendants(this) { descendant ->
                if (descendant is DragTargetNode &&
                    NodeBounds.containsPosition(
                        descendant,
                        Offsets.pack(event.dragEvent.x, event.dragEvent.y),
                    )
                ) {
                    found = descendant
                }
                found == null
            }
            matchingChild = found as DragTargetNode?
        }

        // Example: the pointer moves from empty space onto target A, so A gets entered and then
        // location, and the sibling is told to exit.
        if (matchingChild != null && currentMatchingChild == null) {
            // dispatch entered to the new child
            matchingChild.dispatchDragEntered(event)
            matchingChild.dispatchDragLocation(event)
            sibling?.dispatchDragExited(event)
        } else if (matchingChild == null && currentMatchingChild != null) {
            sibling?.let {
                it.dispatchDragEntered(event)
                it.dispatchDragLocation(event)
            }
            currentMatchingChild.dispatchDragExited(event)
        } else if (matchingChild != currentMatchingChild) {
            matchingChild?.dispatchDragEntered(event)
            matchingChild?.dispatchDragLocation(event)
            currentMatchingChild?.dispatchDragExited(event)
        } else if (matchingChild != null) {
            // If there is a matching child, dispatch
            matchingChild.dispatchDragLocation(event)
        } else {
            sibling?.dispatchDragLocation(event)
        }
        child = matchingChild
    }

    fun dispatchDragEnded(event: DragTargetEvent) {
        sibling?.dispatchDragEnded(event)
            ?: child?.dispatchDragEnded(event)
    }

    fun reset() {
        sibling = null
        child = null
    }
}
