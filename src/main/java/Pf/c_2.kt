package Pf

/** Builders of types. */
object c_2 {
    /**
     * [type] with the [arguments] and [attributes]; bit 1 of [mask] keeps the type's own arguments, bit 2
     * (or a null [attributes]) its own attributes.
     */
    @JvmStatic
    fun r(type: F_2, arguments: List<K_2>, attributes: TypeAttributes?, mask: Int): F_2 =
        type.copy(
            arguments = if (mask and 1 != 0) type.m() else arguments,
            attributes = if (mask and 2 != 0 || attributes == null) type.n() else attributes
        )

    /** The flexible type from [lower] to [upper]; the simple type itself when both are the same. */
    @JvmStatic
    fun f(lower: F_2, upper: F_2): j0_2 = if (lower == upper) lower else u_2(lower, upper)

    /** [type], or [origin] itself when [type] was rebuilt equal to it, so that an unchanged type keeps its instance. */
    @JvmStatic
    fun i(type: j0_2, origin: B_2): j0_2 = origin.u().takeIf { it == type } ?: type

    /** [attributes] with the annotations [annotations] in place of their own. */
    @JvmStatic
    fun s(attributes: TypeAttributes, annotations: bf.h): TypeAttributes = attributes.copy(annotations = annotations)
}
