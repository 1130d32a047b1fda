package Pf

/**
 * An argument of a type: a [type] with a [projectionKind], or a star ([isStarProjection]) that stands for
 * any argument of a type parameter and reads as the parameter's first bound.
 */
class TypeProjection private constructor(
    private val lazyType: Lazy<KotlinType>,
    val projectionKind: Variance,
    val isStarProjection: Boolean
) {
    constructor(type: KotlinType, projectionKind: Variance) : this(lazyOf(type), projectionKind, false)
    constructor(type: KotlinType) : this(type, Variance.INVARIANT)
    constructor(typeParameter: af.TypeParameterDescriptor) : this(
        lazy { typeParameter.upperBounds.firstOrNull() ?: Xe.KotlinBuiltIns.nullableAnyType }, Variance.OUT_VARIANCE, true
    )

    val type: KotlinType get() = lazyType.value

    override fun equals(other: Any?): Boolean =
        other is TypeProjection && isStarProjection == other.isStarProjection &&
            (isStarProjection || projectionKind == other.projectionKind && type == other.type)

    override fun hashCode(): Int = if (isStarProjection) 1 else type.hashCode() * 31 + projectionKind.hashCode()

    override fun toString(): String = if (isStarProjection) "*" else "$projectionKind $type"
}
