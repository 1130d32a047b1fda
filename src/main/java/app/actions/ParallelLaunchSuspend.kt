package app.actions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import sourcestate.SourceHolder
import statestore.StateStore

/**
 * Starts two collectors over the same sourceHolder in the receiver scope: one feeds helper and the
 * other feeds store.
 */
class ParallelLaunchSuspend(val sourceHolder: SourceHolder, val helper: LaunchHelper, val store: StateStore) {
    @Suppress("UNCHECKED_CAST")
    fun CoroutineScope.launchAll() {
        // Both children start undispatched, so each runs up to its first suspension before this returns.
        launch(start = CoroutineStart.UNDISPATCHED, block = HelperCollector(sourceHolder, helper, null) as suspend CoroutineScope.() -> Unit)
        launch(start = CoroutineStart.UNDISPATCHED, block = StoreCollector(sourceHolder, store, null) as suspend CoroutineScope.() -> Unit)
    }
}
