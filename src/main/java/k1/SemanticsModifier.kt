package k1

import E0.Modifier

/** The semantics modifier. */
object SemanticsModifier {
    /** Appends to modifier an element whose properties set a node's semantics. */
    @JvmStatic
    fun semantics(modifier: Modifier, mergeDescendants: Boolean, properties: (SemanticsConfiguration) -> Unit): Modifier =
        modifier.then(Element(mergeDescendants, properties))

    /** A semantics element; config runs its properties on a new configuration. */
    data class Element(val mergeDescendants: Boolean, val properties: (SemanticsConfiguration) -> Unit) : Modifier {
        fun config() = SemanticsConfiguration().also(properties)
    }
}
