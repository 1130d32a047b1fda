package attemptspresenter

/** Presents the attempts screen; counts the times the user goes on after the attempts ran out. */
class AttemptsScreenPresenter {
    var continued = 0
        private set

    fun onAttemptsExhaustedContinueClicked() {
        continued++
    }
}
