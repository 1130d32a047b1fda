package inputsession

import app.editor.InputSessionBlock
import app.editor.InputSessionNode
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope

object InputSessions {
    /**
     * Runs [block] as [owner]'s input session: a session the owner already has is cancelled first,
     * and the owner forgets this one when it ends.
     */
    suspend fun establish(owner: InputSessionNode, block: InputSessionBlock): Nothing = coroutineScope {
        val job = coroutineContext[Job]!!
        val previous = owner.activeSession
        owner.activeSession = job
        previous?.cancelAndJoin()
        try {
            block.run(owner)
        } finally {
            if (owner.activeSession === job) owner.activeSession = null
        }
    }
}
