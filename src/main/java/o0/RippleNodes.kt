package o0

import CF.StateLayer
import android.view.ViewGroup
import androidx.collection.MutableObjectList
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope

/**
 * A ripple node: presses draw ripples once the node has a size ([hasValidSize]); until then they wait in
 * [pendingInteractions]. Hover and focus go to its [stateLayer], made on first use from [bounded] and
 * [rippleAlpha].
 */
class RippleNode(@JvmField val bounded: Boolean, @JvmField val rippleAlpha: () -> Float) {
    @JvmField var hasValidSize = false
    @JvmField val pendingInteractions = MutableObjectList<PressInteraction>()
    @JvmField var stateLayer: StateLayer? = null
    @JvmField var invalidations = 0
    @JvmField val ripples = mutableListOf<PressInteraction.Press>()

    /** Starts a ripple on a press, ends it on its release or cancel. */
    fun handlePressInteraction(event: PressInteraction) {
        when (event) {
            is PressInteraction.Press -> ripples += event
            is PressInteraction.Release -> ripples -= event.press
            is PressInteraction.Cancel -> ripples -= event.press
        }
        invalidations++
    }
}

/** A ripple's colour [value]. */
class RippleColor(@JvmField val value: Long)

/** The alphas of a ripple; [pressedAlpha] is the pressed one. */
class RippleAlpha(@JvmField val pressedAlpha: Float)

/**
 * A ripple drawn in a host view: [view] is the view it is drawn in, [rippleContainer] its container once
 * made, [rippleHostView] the ripple now shown. [onInvalidateRipple] redraws; [stateLayer] is the state layer.
 */
class AndroidRippleIndicationInstance(
    @JvmField val view: ViewGroup,
    @JvmField val bounded: Boolean,
    @JvmField val size: Long,
    @JvmField val radius: Int,
    @JvmField val color: State<RippleColor>,
    @JvmField val rippleAlpha: State<RippleAlpha>,
    @JvmField val onInvalidateRipple: () -> Unit,
    @JvmField val stateLayer: StateLayer,
) {
    @JvmField var rippleContainer: RippleContainer? = null
    @JvmField val rippleHostView: MutableState<RippleHostView?> = mutableStateOf(null)
}

/** The container of the ripples drawn in one view. */
class RippleContainer(@JvmField val view: ViewGroup) {
    @JvmField val sessions = mutableMapOf<AndroidRippleIndicationInstance, RippleHostView>()

    /** The ripple session of [ripple] in this container, made on first use. */
    fun getRippleHostView(ripple: AndroidRippleIndicationInstance): RippleHostView = sessions.getOrPut(ripple) { RippleHostView() }

    companion object {
        /** Makes the ripple container of [view]. */
        @JvmStatic
        fun create(view: ViewGroup): RippleContainer = RippleContainer(view)
    }
}

/** One ripple: what it was started with, and whether it still shows. */
class RippleHostView {
    @JvmField var press: Interaction? = null
    @JvmField var color = 0L
    @JvmField var alpha = 0f
    @JvmField var showing = false

    /** Starts the ripple of [press], with the given look, and redraws through [invalidate]. */
    fun addRipple(press: Interaction, bounded: Boolean, size: Long, radius: Int, color: Long, alpha: Float, invalidate: () -> Unit) {
        this.press = press
        this.color = color
        this.alpha = alpha
        showing = true
        invalidate()
    }

    /** Ends the ripple. */
    fun removeRipple() {
        showing = false
    }
}
