/*
 * Suspending callable that runs its owner's load when invoked with a coroutine scope.
 */
package app.font

import kotlinx.coroutines.CoroutineScope

class FontLoadSuspendLambda(val owner: FontLoader) {

    suspend operator fun invoke(scope: CoroutineScope) {
        owner.load()
    }

}
