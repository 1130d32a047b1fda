package spacinghelpers

import spacing.Spacing

object SpacingFactory {
    /** A spacing of [dp]; [name] says which value it is and must not be blank. */
    @JvmStatic
    fun create(dp: Int, name: String): Spacing {
        require(name.isNotBlank()) { "spacing needs a name" }
        require(dp >= 0) { "$name must not be negative: $dp" }
        return Spacing(dp)
    }
}
