package loading

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/** A presenter that loads with Rx Singles: [isLoading] while one runs, [error] when the last one failed. */
open class LoadingPresenter {
    val disposables = CompositeDisposable()
    var isLoading = false
    var error: Throwable? = null

    fun subscribe(single: Single<*>, onResult: (Any?) -> Unit) {
        isLoading = true
        error = null
        disposables.add(single.subscribe({ onResult(it) }, { isLoading = false; error = it }))
    }
}
