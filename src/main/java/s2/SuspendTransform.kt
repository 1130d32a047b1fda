package s2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** A suspend transform made from a suspend lambda of one argument given as a plain Function2. */
class SuspendTransform(val block: Function2<Any?, Any?, Any?>, val completion: Continuation<*>?) {
    suspend fun invoke(value: Any?): Any? =
        suspendCoroutineUninterceptedOrReturn { continuation -> block.invoke(value, continuation) }
}
