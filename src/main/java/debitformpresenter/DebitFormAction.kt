package debitformpresenter

/**
 * The result of a form request: [kind] 5 is the registration, which answers the application id and
 * leads to the passport step; 12 is the passport, which answers whether it was accepted.
 */
class DebitFormAction(private val presenter: DebitFormPresenter, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            5 -> {
                presenter.appId = result as String
                presenter.isPassportStep = true
            }
            12 -> presenter.isPassportAccepted = result as Boolean
        }
        presenter.setContinueEnabled(true)
    }
}
