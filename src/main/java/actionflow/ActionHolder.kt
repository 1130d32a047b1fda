package actionflow

import kotlinx.coroutines.flow.FlowCollector

/** Holds the action that stands while results come in; [pending] is null when there is none. */
class ActionHolder(@JvmField var pending: Any? = null) {
    /** Emits the standing action again, if there is one; emits nothing otherwise. */
    suspend fun yieldSkipNone(collector: FlowCollector<Any?>) {
        pending?.let { collector.emit(it) }
    }
}
