package app.flow

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * The block that [CombinedFlow] runs on each combination of the latest values: variant 0 emits them as a
 * list, any other variant emits the array itself. [arity] and [completion] are the lambda's own shape.
 */
class CombineBlock(@JvmField val arity: Int, @JvmField val completion: Continuation<*>?, @JvmField val variant: Int) {
    suspend fun invoke(collector: FlowCollector<Any?>, values: Array<Any?>) {
        collector.emit(if (variant == 0) values.toList() else values)
    }
}
