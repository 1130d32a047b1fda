package source

import kotlinx.coroutines.flow.FlowCollector

/** Holds a source; refreshing it emits what [reload] gives. */
class SourceHolder(private val reload: suspend () -> Any?) {
    suspend fun refresh(collector: FlowCollector<Any?>) {
        collector.emit(reload())
    }
}
