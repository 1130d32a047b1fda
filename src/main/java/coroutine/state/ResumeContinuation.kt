@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package coroutine.state

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the resume state that delegate.update reads back through this continuation.
 */
class ResumeContinuation(
    val delegate: StateUpdater,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {

    var label = 0

    var result: Result<Any?>? = null

    var parent: StateUpdater? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stored before update runs, so the delegate sees the outcome it is resuming with.
        this.result = result
        // The sign bit marks the call as a resumption instead of a fresh invocation
        label = label or Int.MIN_VALUE
        return delegate.update(null, this)
    }

}
