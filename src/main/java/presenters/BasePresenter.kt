package presenters

/** A presenter bound to at most one view at a time: the view is attached when shown and detached when released. */
open class BasePresenter {
    var view: Any? = null

    fun attachView(view: Any) {
        this.view = view
    }

    fun attachedView(): Any? = view

    fun requireView(): Any = checkNotNull(view) { "No view is attached to ${javaClass.simpleName}" }
}
