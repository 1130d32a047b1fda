package todo

import presenters.BasePresenter

/** Presenter of a ToDo payment: it knows the confirmation texts. */
class TodoPaymentPresenter(@JvmField val confirmationTexts: ConfirmationTexts) : BasePresenter()
