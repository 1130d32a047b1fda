package nodes

/** A node that traversals find by its key: only nodes with an equal key are visited together. */
interface TraversalNode {
    fun dragResult(): Any
}
