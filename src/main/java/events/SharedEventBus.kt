/*
 * Broadcasts UI events without replay; 16 extra buffered events, oldest dropped on overflow, so
 * emit never suspends and tryEmit always succeeds.
 */
package events

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class SharedEventBus {
    val events = MutableSharedFlow<UiEvent>(
        replay = 0,
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    suspend fun emit(event: UiEvent) {
        events.emit(event)
    }

    fun tryEmit(event: UiEvent) {
        events.tryEmit(event)
    }
}
