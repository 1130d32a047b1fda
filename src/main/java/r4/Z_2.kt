package r4

import android.transition.Transition

/** A transition that [Y_2] begins on a view group, over the platform's [transition]. */
abstract class Z_2(val transition: Transition) {
    /** Sets the duration in milliseconds. */
    fun Y(duration: Long): Z_2 {
        transition.duration = duration
        return this
    }
}
