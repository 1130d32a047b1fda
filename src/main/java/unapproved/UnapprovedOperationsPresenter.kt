/*
 * Presents unapproved operations. Requests run through the executor, which is handed out as the
 * interactor. Each answer reaches the attached view as one Triple of the operation, its details
 * and the result.
 */
package unapproved

import interactors.RequestExecutor
import interactors.RequestObserverFactory
import mvp.InteractorPresenter
import presenters.BasePresenter
import screens.ScreenView
import unapprovedmodels.OperationDetails
import unapprovedmodels.UnapprovedOperation

/** Presenter of the unapproved operations: it runs an operation's request and shows the answer. */
class UnapprovedOperationsPresenter(private val executor: RequestExecutor) : BasePresenter(), InteractorPresenter {
    /**
     * Makes the observers that watch this presenter's requests.
     */
    @JvmField
    val observerFactory = RequestObserverFactory()

    override fun interactor(): Any = executor

    /**
     * The view must be a ScreenView when this runs, or the cast throws.
     */
    fun onOperationResult(operation: UnapprovedOperation, details: OperationDetails, result: Any?) {
        (view as ScreenView).showResult(Triple(operation, details, result))
    }
}
