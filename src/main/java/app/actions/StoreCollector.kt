package app.actions

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import sourcestate.SourceHolder
import statestore.StateStore

/** Coroutine body that collects the holder's source into the store, value by value. */
class StoreCollector(
    private val sourceHolder: SourceHolder,
    private val store: StateStore,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sourceHolder.source.collect { store.put(it) }
    }
}
