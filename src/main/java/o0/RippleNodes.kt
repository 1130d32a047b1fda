package o0

import CF.b_2
import android.view.ViewGroup
import androidx.collection.MutableObjectList
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope

/**
 * A ripple node: presses draw ripples once the node has a size ([v]); until then they wait in [w]. Hover and
 * focus go to its state layer [s], made on first use from [o] (bounded) and [r] (alpha).
 */
class w_2(@JvmField val o: Boolean, @JvmField val r: () -> Float) {
    @JvmField var v = false
    @JvmField val w = MutableObjectList<PressInteraction>()
    @JvmField var s: b_2? = null
    @JvmField var invalidations = 0
    @JvmField val ripples = mutableListOf<PressInteraction.Press>()

    /** Starts a ripple on a press, ends it on its release or cancel. */
    fun I0(event: PressInteraction) {
        when (event) {
            is PressInteraction.Press -> ripples += event
            is PressInteraction.Release -> ripples -= event.press
            is PressInteraction.Cancel -> ripples -= event.press
        }
        invalidations++
    }
}

/** A ripple's colour value [a]. */
class RippleColor(@JvmField val a: Long)

/** The alphas of a ripple; [d] is the pressed one. */
class RippleAlpha(@JvmField val d: Float)

/**
 * A ripple drawn in a host view: [g] is the view it is drawn in, [h] its container once made, [i] the ripple
 * now shown. [c] bounded, [k] size, [l] radius, [e] colour, [f] alpha, [m] redraws; [b] is the state layer.
 */
class a_2(
    @JvmField val g: ViewGroup,
    @JvmField val c: Boolean,
    @JvmField val k: Long,
    @JvmField val l: Int,
    @JvmField val e: State<RippleColor>,
    @JvmField val f: State<RippleAlpha>,
    @JvmField val m: () -> Unit,
    @JvmField val b: b_2,
) {
    @JvmField var h: A_2? = null
    @JvmField val i: MutableState<RippleSession?> = mutableStateOf(null)
}

/** The container of the ripples drawn in one view. */
class A_2(@JvmField val view: ViewGroup) {
    @JvmField val sessions = mutableMapOf<a_2, RippleSession>()

    /** The ripple session of [ripple] in this container, made on first use. */
    fun a(ripple: a_2): RippleSession = sessions.getOrPut(ripple) { RippleSession() }

    companion object {
        /** Makes the ripple container of [view]. */
        @JvmStatic
        fun a(view: ViewGroup): A_2 = A_2(view)
    }
}

/** One ripple: what it was started with, and whether it still shows. */
class RippleSession {
    @JvmField var press: Interaction? = null
    @JvmField var color = 0L
    @JvmField var alpha = 0f
    @JvmField var showing = false

    /** Starts the ripple of [press], with the given look, and redraws through [invalidate]. */
    fun b(press: Interaction, bounded: Boolean, size: Long, radius: Int, color: Long, alpha: Float, invalidate: () -> Unit) {
        this.press = press
        this.color = color
        this.alpha = alpha
        showing = true
        invalidate()
    }

    /** Ends the ripple. */
    fun d() {
        showing = false
    }
}
