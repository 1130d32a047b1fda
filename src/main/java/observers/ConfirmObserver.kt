package observers

import io.reactivex.d_2
import io.reactivex.disposables.Disposable

/** Tells the confirm screen whether the command ended or failed. */
class ConfirmObserver(private val onDone: () -> Unit, private val onFailed: (Throwable) -> Unit) : d_2 {
    override fun onSubscribe(d: Disposable) {}

    override fun onComplete() = onDone()

    override fun onError(error: Throwable) = onFailed(error)
}
