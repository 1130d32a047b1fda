@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine.state

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds a state that [update] replaces with what [transform] makes of a value. [update] is a suspending
 * call written out as its own state machine: when [transform] suspends, [ResumeContinuation] re-enters it
 * with the outcome.
 */
class StateUpdater(var state: Any?, private val transform: suspend (Any?) -> Any?) {

    fun update(value: Any?, completion: Continuation<Any?>): Any? {
        val continuation = if (completion is ResumeContinuation && completion.label and Int.MIN_VALUE != 0) {
            // a resumption: clear the mark, keep the continuation
            completion.label -= Int.MIN_VALUE
            completion
        } else {
            ResumeContinuation(this, completion as ContinuationImpl).also { it.parent = this }
        }
        val outcome = when (continuation.label) {
            0 -> {
                continuation.label = 1
                val result = transform.startCoroutineUninterceptedOrReturn(value, continuation)
                if (result === COROUTINE_SUSPENDED) return result
                result
            }
            1 -> continuation.result!!.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        state = outcome
        return outcome
    }
}
