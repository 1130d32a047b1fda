package M7

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The task of a request: it ends once, with a result or an error. */
class s_2<T> {
    private val done = CountDownLatch(1)
    @Volatile var result: T? = null
        private set
    @Volatile var error: Exception? = null
        private set

    val isComplete: Boolean get() = done.count == 0L

    @Synchronized
    fun complete(value: T?, failure: Exception?): Boolean {
        if (isComplete) return false
        result = value
        error = failure
        done.countDown()
        return true
    }

    fun await(timeoutMs: Long): Boolean = done.await(timeoutMs, TimeUnit.MILLISECONDS)
}
