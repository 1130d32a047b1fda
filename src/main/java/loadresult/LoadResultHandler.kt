package loadresult

import loading.LoadingPresenter

/** Ends the presenter's loading state and hands the loaded value to [onResult]. */
class LoadResultHandler(private val presenter: LoadingPresenter, private val onResult: Function1<*, *>) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        presenter.isLoading = false
        (onResult as (Any?) -> Any?).invoke(value)
    }
}
