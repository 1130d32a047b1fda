package k1

/** A semantics configuration: the properties set on a node (a). */
class j_2 {
    @JvmField
    val a = LinkedHashMap<u_2<*>, Any?>()
}
