package CF

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import kotlinx.coroutines.CoroutineScope

/**
 * The state layer of a ripple: the hover and focus interactions in force, the latest last. [bounded] says
 * whether the ripple is bounded, [rippleAlpha] gives its alpha.
 */
class StateLayer(@JvmField val bounded: Boolean, @JvmField val rippleAlpha: () -> Float) {
    @JvmField val interactions = mutableListOf<Interaction>()

    /** The interaction the layer now shows, or null. */
    val current: Interaction? get() = interactions.lastOrNull()

    /** Starts or ends a hover or focus; [scope] is where the layer's fades run. */
    fun handleInteraction(event: Interaction, scope: CoroutineScope) {
        when (event) {
            is HoverInteraction.Enter, is FocusInteraction.Focus -> interactions += event
            is HoverInteraction.Exit -> interactions -= event.enter
            is FocusInteraction.Unfocus -> interactions -= event.focus
        }
    }
}
