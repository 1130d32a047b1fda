package failures

import io.reactivex.exceptions.Exceptions

/** Error helpers of the Rx observers. */
object Failures {
    /** Rethrows the throwables that must never be swallowed (VirtualMachineError, ThreadDeath, LinkageError). */
    fun throwIfFatal(error: Throwable) = Exceptions.throwIfFatal(error)
}
