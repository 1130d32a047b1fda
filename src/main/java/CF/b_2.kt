package CF

import androidx.compose.foundation.interaction.Interaction
import c0.a
import c0.d_2
import c0.e_2
import c0.g_2
import c0.h
import kotlinx.coroutines.CoroutineScope

/**
 * The state layer of a ripple: the hover and focus interactions in force, the latest last. [o] says whether the
 * ripple is bounded, [r] gives its alpha.
 */
class b_2(@JvmField val o: Boolean, @JvmField val r: () -> Float) {
    @JvmField val interactions = mutableListOf<Interaction>()

    /** The interaction the layer now shows, or null. */
    val current: Interaction? get() = interactions.lastOrNull()

    /** Starts or ends a hover or focus; [scope] is where the layer's fades run. */
    fun p(event: Interaction, scope: CoroutineScope) {
        when (event) {
            is g_2, is d_2 -> interactions += event
            is h -> interactions -= event.a
            is e_2 -> interactions -= event.a
        }
    }
}
