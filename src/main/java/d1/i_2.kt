package d1

/** A layout node: its measure policy, composition locals, modifier, composite key hash and child nodes. */
class i_2 {
    var measurePolicy: b1.L_2? = null
    var locals: Map<Any, Any?> = emptyMap()
    var modifier: E0.o_2 = E0.l.a
    var compositeKeyHash = 0
    val children = ArrayList<Any?>()

    /** Lays the node out in a box of width by height, with no measuring: the size resolvers (M4.x_2) in its modifier and its children's are given that size. */
    fun layout(width: Int, height: Int) {
        fun give(modifier: E0.o_2) {
            if (modifier is E0.o_2.Combined) { give(modifier.outer); give(modifier.inner) }
            else if (modifier is M4.x_2) modifier.a.value = coil3.size.Size(width, height)
        }
        give(modifier)
        children.forEach { (it as? i_2)?.layout(width, height) }
    }

    companion object {
        /** Makes a node. */
        @JvmField
        val b: () -> i_2 = ::i_2

        @JvmField
        val c: (i_2, E0.o_2) -> Unit = { node, modifier -> node.modifier = modifier }

        @JvmField
        val d: (i_2, Map<Any, Any?>) -> Unit = { node, locals -> node.locals = locals }

        @JvmField
        val e: (i_2, b1.L_2) -> Unit = { node, policy -> node.measurePolicy = policy }

        @JvmField
        val f: (i_2, Int) -> Unit = { node, hash -> node.compositeKeyHash = hash }
    }
}
