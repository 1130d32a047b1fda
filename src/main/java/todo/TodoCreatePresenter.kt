package todo

import interactors.RequestExecutor
import interactors.RequestObserverFactory
import mvp.InteractorPresenter
import presenters.BasePresenter
import requestcommands.RequestCommand
import screens.ScreenView

/** Presenter of the ToDo creation screen: it sends the create request and shows the ToDo made. */
class TodoCreatePresenter(
    @JvmField val model: TodoCreateModel,
    private val executor: RequestExecutor
) : BasePresenter(), InteractorPresenter {
    @JvmField
    val requestObserverFactory = RequestObserverFactory()
    @JvmField
    val createCommand = RequestCommand()

    override fun interactor(): Any = executor

    fun onCreated(todo: Any?) {
        (view as ScreenView).showResult(todo)
    }
}
