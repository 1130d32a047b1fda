package phonepresenter

import presenters.BasePresenter

/**
 * Presenter of the phone input screen: it keeps the view attached to it and hands a submitted
 * number, without spaces, to [onSubmit].
 */
class PhoneInputPresenter(private val onSubmit: (String) -> Unit) : BasePresenter() {
    fun onPhoneSubmitted(phone: String) {
        onSubmit(phone.filterNot { it.isWhitespace() })
    }
}
