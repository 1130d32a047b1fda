package subscribers

/** A request whose success runs [onSuccess], whatever the answer. */
class SimpleSubscriber : BaseSubscriber() {
    var onSuccess: (() -> Any?)? = null

    override fun onSuccess(value: Any) {
        view?.setLoading(false)
        onSuccess?.invoke()
    }
}
