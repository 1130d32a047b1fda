package m0

import Y.c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.yield

/** The change that animates [holder]'s colour to [color] (across colour spaces): it ends on [color]. */
fun B_2(holder: c_2, color: Long, completion: Any?): suspend CoroutineScope.() -> Unit = {
    holder.animations++
    yield()
    holder.current = K0.b_2(color)
}
