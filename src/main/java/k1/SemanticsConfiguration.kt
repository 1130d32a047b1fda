package k1

/** A semantics configuration: the properties set on a node. */
class SemanticsConfiguration {
    @JvmField
    val props = LinkedHashMap<SemanticsPropertyKey<*>, Any?>()
}
