package progress

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import progressui.ProgressHandler

/** Shows progress while a Single runs and hands its result to [completion]; a failure only hides the progress. */
class ProgressObserver(private val handler: ProgressHandler, private val completion: (Any?) -> Unit) : SingleObserver<Any> {
    var error: Throwable? = null

    override fun onSubscribe(d: Disposable) = handler.show()

    override fun onSuccess(value: Any) {
        handler.hide()
        completion(value)
    }

    override fun onError(e: Throwable) {
        handler.hide()
        error = e
    }
}
