package app.editor

import inputsession.InputSessions
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that runs the input session of [owner] with [effect]; it never returns normally.
 */
class ResumeSuspendLambda(
    val owner: InputSessionNode,
    val effect: InputSessionBlock,
) {
    /**
     * The return type is Nothing, so establish can only suspend indefinitely or throw.
     */
    suspend operator fun invoke(scope: CoroutineScope): Nothing {
        InputSessions.establish(owner, effect)
    }
}
