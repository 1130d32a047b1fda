package Pf

/** A flexible type, anything from its [lowerBound] to its [upperBound]; it reads as its lower bound. */
data class FlexibleType(@JvmField val lowerBound: SimpleType, @JvmField val upperBound: SimpleType) : UnwrappedType() {
    override val constructor: TypeConstructor get() = lowerBound.constructor
    override val arguments: List<TypeProjection> get() = lowerBound.arguments
    override val attributes: TypeAttributes get() = lowerBound.attributes
    override fun replaceAttributes(attributes: TypeAttributes): FlexibleType =
        FlexibleType(lowerBound.replaceAttributes(attributes), upperBound.replaceAttributes(attributes))
}
