package app.actions

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import sourcestate.SourceHolder

/** Coroutine body that collects the holder's source into the helper, value by value. */
class HelperCollector(
    private val sourceHolder: SourceHolder,
    private val helper: LaunchHelper,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sourceHolder.source.collect { helper.accept(it) }
    }
}
