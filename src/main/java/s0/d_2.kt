package s0

/** Node updates. */
object d_2 {
    /** Sets value on the current node through setter when it is new or differs from the last one set. */
    @JvmStatic
    fun <N, T> N(value: T, setter: Function2<N, T, Unit>, composer: o_2) {
        if (composer.O || composer.G() != value) {
            composer.a0(value)
            composer.apply(value, setter)
        }
    }
}
