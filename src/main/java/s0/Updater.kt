package s0

/** Node updates. */
object Updater {
    /** Sets value on the current node through setter when it is new or differs from the last one set. */
    @JvmStatic
    fun <N, T> set(value: T, setter: Function2<N, T, Unit>, composer: Composer) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, setter)
        }
    }
}
