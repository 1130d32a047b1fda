package views

/** A view that shows when something is loading. */
interface LoadingView {
    fun setLoading(loading: Boolean)
}
