package route

import kotlinx.coroutines.flow.FlowCollector

/** Loads the routes and emits what [loader] gives. */
class RouteFlow(private val loader: suspend () -> Any?) {
    suspend fun load(collector: FlowCollector<Any?>) {
        collector.emit(loader())
    }
}
