package Pf

/** Builders of types. */
object TypeFactory {
    /**
     * [type] with the [arguments] and [attributes]; bit 1 of [mask] keeps the type's own arguments, bit 2
     * (or a null [attributes]) its own attributes.
     */
    @JvmStatic
    fun replace(type: SimpleType, arguments: List<TypeProjection>, attributes: TypeAttributes?, mask: Int): SimpleType =
        type.copy(
            arguments = if (mask and 1 != 0) type.arguments else arguments,
            attributes = if (mask and 2 != 0 || attributes == null) type.attributes else attributes
        )

    /** The flexible type from [lower] to [upper]; the simple type itself when both are the same. */
    @JvmStatic
    fun flexibleType(lower: SimpleType, upper: SimpleType): UnwrappedType =
        if (lower == upper) lower else FlexibleType(lower, upper)

    /** [type], or [origin] itself when [type] was rebuilt equal to it, so that an unchanged type keeps its instance. */
    @JvmStatic
    fun inheritEnhancement(type: UnwrappedType, origin: KotlinType): UnwrappedType = origin.unwrap().takeIf { it == type } ?: type

    /** [attributes] with the annotations [annotations] in place of their own. */
    @JvmStatic
    fun replaceAnnotations(attributes: TypeAttributes, annotations: bf.Annotations): TypeAttributes =
        attributes.copy(annotations = annotations)
}
