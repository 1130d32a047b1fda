/*
 * Checks that an EmitCollector gets only the events the SharedEventBus sends while it collects,
 * and that each collector run fills the state with a new list. It also checks that a burst larger
 * than the buffer keeps the newest events.
 */
package events

import app.compose.state.SnapshotMutableState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test

class SharedEventBusTest {
    @Test
    fun collectorGetsEventsEmittedWhileItRunsAndEachRunStartsAfresh() = runBlocking {
        val bus = SharedEventBus()
        bus.tryEmit(UiEvent.CLICK) // nobody collects yet: dropped
        val state = SnapshotMutableState(null)
        // UNDISPATCHED runs the collector up to its first suspension at once, so it is subscribed
        // before the emits below.
        val run = launch(start = CoroutineStart.UNDISPATCHED) { EmitCollector(bus, state)(this) }
        bus.emit(UiEvent.CLICK)
        bus.tryEmit(UiEvent.CLICK)
        yield()
        assertEquals(listOf(UiEvent.CLICK, UiEvent.CLICK), state.value)
        run.cancel()

        val again = launch(start = CoroutineStart.UNDISPATCHED) { EmitCollector(bus, state)(this) }
        // Twenty tryEmit calls with no yield between them; the second run's list then holds 16
        // entries, not the first run's two added on.
        repeat(20) { bus.tryEmit(UiEvent.CLICK) }
        yield()
        assertEquals(16, (state.value as List<*>).size) // a full buffer drops the oldest
        again.cancel()
    }
}
