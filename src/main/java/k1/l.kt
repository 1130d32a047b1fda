package k1

import E0.o_2

/** The semantics modifier. */
object l {
    /** Appends to modifier an element whose properties set a node's semantics. */
    @JvmStatic
    fun a(modifier: o_2, mergeDescendants: Boolean, properties: (j_2) -> Unit): o_2 =
        modifier.B0(Element(mergeDescendants, properties))

    /** A semantics element; config runs its properties on a new configuration. */
    data class Element(val mergeDescendants: Boolean, val properties: (j_2) -> Unit) : o_2 {
        fun config() = j_2().also(properties)
    }
}
