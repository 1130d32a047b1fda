package disposables

import io.reactivex.c_2
import io.reactivex.d_2

/** Subscribes observers to sources. */
class SubscriptionHolder(initialCapacity: Int) {
    fun subscribe(source: c_2, observer: d_2, fetchResourcesAfterTransformation: Boolean) {
        source.subscribe(observer)
    }
}
