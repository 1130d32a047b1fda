package Pf

/** A simple type: a constructor applied to arguments, nullable or not. */
data class F_2(
    private val constructor: T_2,
    private val arguments: List<K_2> = emptyList(),
    val nullable: Boolean = false,
    private val attributes: TypeAttributes = TypeAttributes.EMPTY
) : j0_2() {
    override fun p(): T_2 = constructor
    override fun m(): List<K_2> = arguments
    override fun n(): TypeAttributes = attributes
    override fun y(attributes: TypeAttributes): F_2 = copy(attributes = attributes)
}
