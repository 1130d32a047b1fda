package Pf

/**
 * An argument of a type: a type [b] with a [variance], or a star ([c]) that stands for any argument of
 * a type parameter and reads as the parameter's first bound.
 */
class K_2 private constructor(private val type: Lazy<B_2>, val variance: k0_2, private val star: Boolean) {
    constructor(type: B_2, variance: k0_2) : this(lazyOf(type), variance, false)
    constructor(type: B_2) : this(type, k0_2.INVARIANT)
    constructor(typeParameter: af.W_2) : this(
        lazy { typeParameter.upperBounds.firstOrNull() ?: Xe.i_2.nullableAnyType }, k0_2.OUT_VARIANCE, true
    )

    fun b(): B_2 = type.value
    fun c(): Boolean = star

    override fun equals(other: Any?): Boolean =
        other is K_2 && star == other.star && (star || variance == other.variance && b() == other.b())

    override fun hashCode(): Int = if (star) 1 else b().hashCode() * 31 + variance.hashCode()

    override fun toString(): String = if (star) "*" else "$variance ${b()}"
}
