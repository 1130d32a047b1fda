package subscriptions

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Subscribes observers and keeps their subscriptions, so that clear() ends them all. A
 * subscription made with track false is not kept and runs until it ends by itself.
 */
class SubscriptionManager {
    private val disposables = CompositeDisposable()

    private fun keep(disposable: Disposable, track: Boolean) {
        if (track) disposables.add(disposable)
    }

    fun subscribeCompletable(completable: Completable, observer: CompletableObserver, track: Boolean) {
        completable.subscribe(object : CompletableObserver by observer {
            override fun onSubscribe(d: Disposable) {
                keep(d, track)
                observer.onSubscribe(d)
            }
        })
    }

    fun <T : Any> subscribeObservable(observable: Observable<T>, observer: Observer<T>, track: Boolean) {
        observable.subscribe(object : Observer<T> by observer {
            override fun onSubscribe(d: Disposable) {
                keep(d, track)
                observer.onSubscribe(d)
            }
        })
    }

    fun <T : Any> subscribeSingle(single: Single<T>, observer: SingleObserver<T>, track: Boolean) {
        single.subscribe(object : SingleObserver<T> by observer {
            override fun onSubscribe(d: Disposable) {
                keep(d, track)
                observer.onSubscribe(d)
            }
        })
    }

    /** Ends every kept subscription; the manager can be used again afterwards. */
    fun clear() {
        disposables.clear()
    }
}
