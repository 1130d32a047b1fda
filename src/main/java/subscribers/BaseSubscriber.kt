package subscribers

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import views.LoadingView

/** Runs a request with [view] showing loading meanwhile; a failure goes to [onError]. */
abstract class BaseSubscriber : SingleObserver<Any> {
    var view: LoadingView? = null
    var onError: ((Throwable) -> Any?)? = null

    override fun onSubscribe(d: Disposable) {
        view?.setLoading(true)
    }

    override fun onError(e: Throwable) {
        view?.setLoading(false)
        onError?.invoke(e)
    }
}
