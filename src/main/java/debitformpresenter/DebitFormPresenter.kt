package debitformpresenter

import debitformview.DebitFormView
import presenters.BasePresenter

/**
 * The debit form's presenter: the form is first registered, which gives the application [appId], and
 * then its passport is sent ([isPassportStep]).
 */
class DebitFormPresenter(val interactor: DebitFormInteractor, val progressHandler: Lazy<Any>) : BasePresenter() {
    var appId: String? = null
    var isPassportStep = false
    var isPassportAccepted = false

    fun setContinueEnabled(enabled: Boolean) {
        (attachedView() as DebitFormView?)?.setContinueEnabled(enabled)
    }
}
