package combine

import app.flow.CombineBlock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Combines flows: each time any flow emits (once all have), the block gets the latest value of every flow. */
object FlowCombiner {
    /** Collects [flows] into [collector] through [block]; returns COROUTINE_SUSPENDED while [continuation] waits. */
    @JvmStatic
    fun combine(
        block: CombineBlock,
        continuation: Continuation<Any?>,
        arrayFactory: () -> Array<Any?>?,
        collector: FlowCollector<Any?>,
        flows: Array<Flow<Any?>>,
    ): Any? {
        val run: suspend () -> Unit = {
            kotlinx.coroutines.flow.combine(flows.asList()) { latest -> latest }.collect { latest ->
                val values = arrayFactory() ?: arrayOfNulls(flows.size)
                latest.copyInto(values)
                block.invoke(collector, values)
            }
        }
        return run.startCoroutineUninterceptedOrReturn(continuation)
    }
}
