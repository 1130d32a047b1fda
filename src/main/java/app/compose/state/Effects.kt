package app.compose.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Coroutine scopes of a composition. */
object Effects {
    /** A new scope for work a composition starts, on the main thread, with a job of its own. */
    @JvmStatic
    fun createCompositionCoroutineScope(composer: s0.Composer): CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
}
