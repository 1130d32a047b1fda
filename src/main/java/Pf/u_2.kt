package Pf

/** A flexible type, anything from its lower bound [b] to its upper bound [c]; it reads as its lower bound. */
data class u_2(@JvmField val b: F_2, @JvmField val c: F_2) : j0_2() {
    override fun p(): T_2 = b.p()
    override fun m(): List<K_2> = b.m()
    override fun n(): TypeAttributes = b.n()
    override fun y(attributes: TypeAttributes): u_2 = u_2(b.y(attributes), c.y(attributes))
}
