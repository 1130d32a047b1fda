/*
 * Wraps one amount event as a coroutine body.
 */
package accountscreen

import accountevents.AmountEvent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/** Coroutine body that sends [event] to the screen's actions. */
class AmountActionSuspend(
    private val actions: MutableSharedFlow<Any>,
    private val event: AmountEvent,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each run emits that same event into the shared actions flow, suspending until the flow
        // takes it.
        actions.emit(event)
    }
}
