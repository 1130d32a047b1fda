package linkcallbacks

import dialoghost.DialogScreenPresenter

/** Marks on the presenter whether the link opened, then tells [onResult]. */
class LinkOpenedCallback(private val presenter: DialogScreenPresenter, private val onResult: Function1<Any?, Any?>) : (Boolean) -> Unit {
    override fun invoke(opened: Boolean) {
        presenter.linkFailed = !opened
        onResult(opened)
    }
}
