package collectors

import app.compose.state.SnapshotMutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow collector; [kind] 7 (the only one) adds each value to [items] and publishes a copy of
 * the list so far in [state].
 */
class IndexedCollector(
    val kind: Int,
    val items: MutableList<Any?>,
    val state: SnapshotMutableState,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        items.add(value)
        state.value = items.toList()
    }
}
