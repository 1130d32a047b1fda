package nodes

import modifier.BaseNode

/** Something that stands for a node of the modifier tree. */
interface NodeDelegate {
    val node: BaseNode
}
