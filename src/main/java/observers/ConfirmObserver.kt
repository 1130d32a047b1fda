package observers

import io.reactivex.d_2

/** Tells the confirm screen whether the command ended or failed. */
class ConfirmObserver(private val onDone: () -> Unit, private val onFailed: (Throwable) -> Unit) : d_2 {
    override fun onComplete() = onDone()

    override fun onError(error: Throwable) = onFailed(error)
}
