/*
 * Checks that starting an input session on a node cancels the session already running, and that
 * the node forgets a session once it ends. Both launches are undispatched, so each session block
 * runs at once until awaitCancellation.
 */
package app.editor

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ResumeSuspendLambdaTest {
    @Test
    fun aNewSessionCancelsTheOldOneAndTheOwnerForgetsAnEndedOne() = runBlocking {
        val node = InputSessionNode()
        val started = ArrayList<String>()
        fun session(name: String) = ResumeSuspendLambda(node, InputSessionBlock { started.add(name); awaitCancellation() })
        val a = launch(start = CoroutineStart.UNDISPATCHED) { session("a")(this) }
        val first = node.activeSession
        val b = launch(start = CoroutineStart.UNDISPATCHED) { session("b")(this) }
        a.join()
        // The second block may start only after the first is cancelled, so the test yields until
        // both names are recorded.
        while (started.size < 2) yield()
        assertTrue(a.isCancelled)
        assertTrue(first!!.isCancelled)
        assertEquals(listOf("a", "b"), started)
        b.cancel()
        b.join()
        // Cancelling b ends the only remaining session, so the node has no active session left.
        assertNull(node.activeSession)
    }
}
