/*
 * As a data class, equality follows the list; EMPTY is one shared empty instance.
 */
package bf

/** The annotations on a type. */
data class Annotations(private val items: List<Annotation>) : Iterable<Annotation> by items {
    fun isEmpty(): Boolean = items.isEmpty()

    companion object {
        @JvmField
        val EMPTY = Annotations(emptyList())
    }
}
