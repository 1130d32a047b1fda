package app.compose.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Coroutine scopes of a composition. */
object G_2 {
    /** A new scope for work a composition starts, on the main thread, with a job of its own. */
    @JvmStatic
    fun f(composer: s0.o_2): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
}
