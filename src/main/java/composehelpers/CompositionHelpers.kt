package composehelpers

/** Helpers of composed nodes. */
object CompositionHelpers {
    /** Remembers hash in the slot the caller read and sets value on the current node through setter. */
    @JvmStatic
    fun <N> applyCompositeKeyHash(hash: Int, composer: s0.Composer, value: Int, setter: Function2<N, Int, Unit>) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter)
    }
}
