package dialogactions

import attemptsscreen.RemainingAttemptsView

/** The positive action of a confirmation dialog; kind 18 starts the next attempt of the view. */
class ConfirmAction(val target: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        (target as RemainingAttemptsView).retry()
    }
}
