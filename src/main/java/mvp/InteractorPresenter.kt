package mvp

/** A presenter that runs its requests through an interactor. */
interface InteractorPresenter {
    fun interactor(): Any
}
