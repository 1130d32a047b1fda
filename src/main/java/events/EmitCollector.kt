/*
 * Returns a suspend block that collects bus events through an IndexedCollector given a new list
 * and the state.
 */
package events

import collectors.IndexedCollector

import kotlinx.coroutines.CoroutineScope

import app.compose.state.SnapshotMutableState

fun EmitCollector(
    bus: SharedEventBus,
    state: SnapshotMutableState,
): suspend CoroutineScope.() -> Unit = {
    val events = ArrayList<Any?>()
    bus.events.collect(IndexedCollector(7, events, state))
}
