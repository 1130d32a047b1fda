package debitformview

/** An action run on the form's view; [kind] 3 opens the branches list. */
class DebitFormViewAction(private val kind: Int, private val view: DebitFormView) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> view.openBranches()
        }
    }
}
