package store

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

object StateUpdates {
    /** Replaces the state with function(state), retrying when another writer got in between. */
    @JvmStatic
    fun <T> update(state: MutableStateFlow<T>, function: Function1<T, T>) = state.update { function(it) }
}
