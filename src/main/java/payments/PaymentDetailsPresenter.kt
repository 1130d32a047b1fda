package payments

import dialog.DialogLauncher
import presenters.BasePresenter

/** The payment details screen's presenter; [linkFailed] tells the last link did not open. */
class PaymentDetailsPresenter(val dialogLauncher: DialogLauncher = DialogLauncher()) : BasePresenter() {
    var linkFailed = false
}
