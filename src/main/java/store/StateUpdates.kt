package store

import kotlinx.coroutines.flow.MutableStateFlow

object StateUpdates {
    /** Replaces the state with function(state), retrying when another writer got in between. */
    @JvmStatic
    fun <T> update(state: MutableStateFlow<T>, function: Function1<T, T>) {
        while (true) {
            val old = state.value
            if (state.compareAndSet(old, function.invoke(old))) return
        }
    }
}
