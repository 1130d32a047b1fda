package af

/** A type parameter [name] with its declared [variance] and its [upperBounds], worked out when first read. */
class TypeParameterDescriptor(
    val name: String,
    val variance: Pf.Variance,
    bounds: () -> List<Pf.KotlinType>
) : ClassifierDescriptor {
    val upperBounds: List<Pf.KotlinType> by lazy(bounds)

    override val defaultType: Pf.SimpleType get() = Pf.SimpleType(Pf.TypeConstructor(this))

    override fun toString(): String = name
}
