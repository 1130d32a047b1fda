package failures

import io.reactivex.exceptions.Exceptions

/** Throws failures with a message; error helpers of the Rx observers. */
object Failures {
    @JvmStatic
    fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)

    /** Rethrows the throwables that must never be swallowed (VirtualMachineError, ThreadDeath, LinkageError). */
    fun throwIfFatal(error: Throwable) = Exceptions.throwIfFatal(error)
}
