package phonepresenter

/**
 * Presenter of the phone input screen: it keeps the view attached to it and hands a submitted
 * number, without spaces, to [onSubmit].
 */
class PhoneInputPresenter(private val onSubmit: (String) -> Unit) {
    private var view: Any? = null

    fun attach(view: Any) {
        this.view = view
    }

    fun attachedView(): Any? = view

    fun onPhoneSubmitted(phone: String) {
        onSubmit(phone.filterNot { it.isWhitespace() })
    }
}
