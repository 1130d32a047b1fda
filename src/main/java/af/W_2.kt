package af

/** A type parameter [name] with its declared variance [h] and its [upperBounds], worked out when first read. */
class W_2(val name: String, private val variance: Pf.k0_2, bounds: () -> List<Pf.B_2>) : i_2 {
    val upperBounds: List<Pf.B_2> by lazy(bounds)

    fun h(): Pf.k0_2 = variance

    override fun o(): Pf.F_2 = Pf.F_2(Pf.T_2(this))

    override fun toString(): String = name
}
