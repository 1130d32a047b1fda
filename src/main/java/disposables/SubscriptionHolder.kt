package disposables

import io.reactivex.c_2
import io.reactivex.d_2

/** Subscribes observers and keeps the sources it subscribed them to. */
class SubscriptionHolder(initialCapacity: Int) {
    val sources = ArrayList<c_2>(initialCapacity)
    var fetchResources = false
        private set

    fun subscribe(source: c_2, observer: d_2, fetchResourcesAfterTransformation: Boolean) {
        sources.add(source)
        fetchResources = fetchResourcesAfterTransformation
        source.subscribe(observer)
    }
}
