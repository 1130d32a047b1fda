package CF

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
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
            is HoverInteraction.Enter, is FocusInteraction.Focus -> interactions += event
            is HoverInteraction.Exit -> interactions -= event.enter
            is FocusInteraction.Unfocus -> interactions -= event.focus
        }
    }
}
