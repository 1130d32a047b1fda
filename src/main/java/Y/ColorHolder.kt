package Y

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Holds a colour that changes, either at once or through an animation ([animations] counts them); [f] runs changes. */
class c_2(initial: Long, @JvmField val f: CoroutineScope) {
    @JvmField var current = K0.b_2(initial)
    @JvmField var animations = 0

    fun d(): K0.b_2 = current
}

/** Runs colour changes at once, in [scope]. */
object Q_2 {
    @JvmStatic
    fun a(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(start = CoroutineStart.UNDISPATCHED, block = block)
}

/** The change that sets [holder]'s colour to [color] at once. */
fun b_2(holder: c_2, color: K0.b_2, completion: Any?): suspend CoroutineScope.() -> Unit = {
    holder.current = color
}
