package m0

import Y.ColorHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.yield

/** The change that animates [holder]'s colour to [color] (across colour spaces): it ends on [color]. */
fun AnimateToColor(holder: ColorHolder, color: Long, completion: Any?): suspend CoroutineScope.() -> Unit = {
    holder.animations++
    yield()
    holder.current = K0.Color(color)
}
