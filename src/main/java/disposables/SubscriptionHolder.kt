/*
 * Subscribes the given observer to the Completable source, starting that source's work.
 */
package disposables

import io.reactivex.Completable
import io.reactivex.CompletableObserver

/** Subscribes observers to sources. */
class SubscriptionHolder(initialCapacity: Int) {
    fun subscribe(source: Completable, observer: CompletableObserver, fetchResourcesAfterTransformation: Boolean) {
        source.subscribe(observer)
    }
}
