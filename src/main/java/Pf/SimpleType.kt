package Pf

/** A simple type: a constructor applied to arguments, nullable or not. */
data class SimpleType(
    override val constructor: TypeConstructor,
    override val arguments: List<TypeProjection> = emptyList(),
    val nullable: Boolean = false,
    override val attributes: TypeAttributes = TypeAttributes.EMPTY
) : UnwrappedType() {
    override fun replaceAttributes(attributes: TypeAttributes): SimpleType = copy(attributes = attributes)
}
