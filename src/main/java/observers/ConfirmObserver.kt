package observers

import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable

/** Tells the confirm screen whether the command ended or failed. */
class ConfirmObserver(private val onDone: () -> Unit, private val onFailed: (Throwable) -> Unit) : CompletableObserver {
    override fun onSubscribe(d: Disposable) {}

    override fun onComplete() = onDone()

    override fun onError(error: Throwable) = onFailed(error)
}
