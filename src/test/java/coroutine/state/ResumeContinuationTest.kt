/*
 * Checks that StateUpdater.update, bridged into a suspend call by updateTo, hands back the step's
 * result even when the step suspends at yield(). The state takes that result on success and keeps
 * its old value when the step throws.
 */
package coroutine.state

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test

class ResumeContinuationTest {
    /**
     * update gets the raw continuation; whatever it returns directly, or later resumes with,
     * becomes the call's result.
     */
    private suspend fun StateUpdater.updateTo(value: Any?): Any? =
        suspendCoroutineUninterceptedOrReturn { update(value, it) }

    @Test
    fun suspendedUpdateIsReenteredWithItsResult() = runBlocking {
        val updater = StateUpdater("old") { value -> yield(); "new $value" }
        assertEquals("new a", updater.updateTo("a"))
        assertEquals("new a", updater.state)
        assertEquals("new b", updater.updateTo("b"))
    }

    @Test
    fun failureOfTheSuspendedStepReachesTheCaller() = runBlocking {
        val updater = StateUpdater("old") { yield(); throw IllegalArgumentException("bad") }
        val error = runCatching { updater.updateTo("a") }.exceptionOrNull()
        assertEquals("bad", error?.message)
        assertEquals("old", updater.state)
    }
}
