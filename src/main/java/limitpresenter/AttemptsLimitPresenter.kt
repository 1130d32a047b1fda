package limitpresenter

/** Presents the attempts limit; counts the times the user goes on after the attempts ran out. */
class AttemptsLimitPresenter {
    var continued = 0
        private set

    fun onAttemptsExhaustedContinueClicked() {
        continued++
    }
}
