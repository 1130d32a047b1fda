package Y

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Holds a colour that changes, either at once or through an animation ([animations] counts them); [scope] runs changes. */
class ColorHolder(initial: Long, @JvmField val scope: CoroutineScope) {
    @JvmField var current = K0.Color(initial)
    @JvmField var animations = 0

    fun color(): K0.Color = current
}

/** Runs colour changes at once, in [scope]. */
object ColorChanges {
    @JvmStatic
    fun launchUndispatched(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(start = CoroutineStart.UNDISPATCHED, block = block)
}

/** The change that sets [holder]'s colour to [color] at once. */
fun SnapToColor(holder: ColorHolder, color: K0.Color, completion: Any?): suspend CoroutineScope.() -> Unit = {
    holder.current = color
}
