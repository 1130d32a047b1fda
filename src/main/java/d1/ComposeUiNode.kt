package d1

/** A layout node: its measure policy, composition locals, modifier, composite key hash and child nodes. */
class ComposeUiNode {
    var measurePolicy: b1.MeasurePolicy? = null
    var locals: Map<Any, Any?> = emptyMap()
    var modifier: E0.Modifier = E0.Modifier
    var compositeKeyHash = 0
    val children = ArrayList<Any?>()

    /** Lays the node out in a box of width by height, with no measuring: the size resolvers (M4.ConstraintsSizeResolver) in its modifier and its children's are given that size. */
    fun layout(width: Int, height: Int) {
        fun give(modifier: E0.Modifier) {
            if (modifier is E0.Modifier.Combined) { give(modifier.outer); give(modifier.inner) }
            else if (modifier is M4.ConstraintsSizeResolver) modifier.layoutSize.value = coil3.size.Size(width, height)
        }
        give(modifier)
        children.forEach { (it as? ComposeUiNode)?.layout(width, height) }
    }

    companion object {
        /** Makes a node. */
        @JvmField
        val Constructor: () -> ComposeUiNode = ::ComposeUiNode

        @JvmField
        val SetModifier: (ComposeUiNode, E0.Modifier) -> Unit = { node, modifier -> node.modifier = modifier }

        @JvmField
        val SetResolvedCompositionLocals: (ComposeUiNode, Map<Any, Any?>) -> Unit = { node, locals -> node.locals = locals }

        @JvmField
        val SetMeasurePolicy: (ComposeUiNode, b1.MeasurePolicy) -> Unit = { node, policy -> node.measurePolicy = policy }

        @JvmField
        val SetCompositeKeyHash: (ComposeUiNode, Int) -> Unit = { node, hash -> node.compositeKeyHash = hash }
    }
}
