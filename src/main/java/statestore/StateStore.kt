package statestore

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Keeps the latest value put into it and offers it as a [StateFlow]. */
class StateStore(initial: Any? = null) {
    private val mutableState = MutableStateFlow(initial)
    val state: StateFlow<Any?> get() = mutableState

    fun put(value: Any?) {
        mutableState.value = value
    }
}
