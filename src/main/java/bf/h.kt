package bf

/** The annotations on a type. */
data class h(private val items: List<Annotation>) : Iterable<Annotation> by items {
    fun isEmpty(): Boolean = items.isEmpty()

    companion object {
        @JvmField
        val EMPTY = h(emptyList())
    }
}
