package payments

import dialog.DialogLauncher
import presenters.BasePresenter

/** The payment screen's presenter. */
class PaymentPresenter(val dialogLauncher: DialogLauncher = DialogLauncher()) : BasePresenter()
