/*
 * Starts ParallelLaunchSuspend's collectors with launchAll inside a child scope of runBlocking,
 * emits two values into the one shared source, and checks that the LaunchHelper callback saw both
 * in order while the StateStore holds the last one.
 */
package app.actions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sourcestate.SourceHolder
import statestore.StateStore

@RunWith(RobolectricTestRunner::class)
class ParallelLaunchSuspendTest {
    @Test
    fun bothCollectorsSeeEveryValueOfTheOneSource() = runBlocking {
        val source = MutableSharedFlow<Any?>()
        val seen = mutableListOf<Any?>()
        val store = StateStore()
        val launcher = ParallelLaunchSuspend(SourceHolder(source), LaunchHelper { seen += it }, store)
        // The collectors on a shared flow never complete on their own, so they run under this
        // separate child Job; cancelling it at the end lets runBlocking return.
        val job = Job(coroutineContext[Job])
        with(launcher) { CoroutineScope(coroutineContext + job).launchAll() }
        // undispatched: both are subscribed when launchAll returns
        assertEquals(2, source.subscriptionCount.value)
        source.emit("a")
        source.emit("b")
        // Gives the collectors a turn to finish handling "b" before the checks read what they
        // recorded.
        yield()
        assertEquals(listOf<Any?>("a", "b"), seen)
        assertEquals("b", store.state.value)
        job.cancel()
    }
}
