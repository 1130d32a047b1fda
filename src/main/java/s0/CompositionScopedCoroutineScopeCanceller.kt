package s0

import androidx.compose.runtime.RememberObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/** Holds a composition's coroutine scope and cancels it when the composition forgets it. */
class CompositionScopedCoroutineScopeCanceller(@JvmField val coroutineScope: CoroutineScope) : RememberObserver {
    override fun onRemembered() {}

    override fun onForgotten() = coroutineScope.cancel()

    override fun onAbandoned() = coroutineScope.cancel()
}
