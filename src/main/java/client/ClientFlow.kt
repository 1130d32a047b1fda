package client

import clientevents.ClientEvent
import kotlinx.coroutines.flow.FlowCollector

/** The client's flow of events; other events hand their payload on, when they carry one. */
class ClientFlow {
    suspend fun handleOther(collector: FlowCollector<Any?>, event: ClientEvent.Other) {
        event.payload?.let { collector.emit(it) }
    }
}
