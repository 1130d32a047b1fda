package debitformpresenter

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/** Holds the form's [formModel] and its [repository], and runs its requests one after another. */
class DebitFormInteractor(val repository: Any, var formModel: Any) {
    private var current: Disposable? = null

    /** Subscribes [observer] to [single]; unless [keepPrevious], a request still running is dropped first. */
    @Suppress("UNCHECKED_CAST")
    fun subscribeSingle(single: Single<*>, observer: SingleObserver<Any>, keepPrevious: Boolean) {
        if (!keepPrevious) current?.dispose()
        (single as Single<Any>).doOnSubscribe { current = it }.subscribe(observer)
    }
}
