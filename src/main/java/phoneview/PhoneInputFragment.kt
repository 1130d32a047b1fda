package phoneview

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import base.BaseFragment
import phonepresenter.PhoneInputPresenter

/**
 * The phone input screen: the number field, a hint under it and the submit button, which is
 * enabled only while the number is not blank.
 */
class PhoneInputFragment(context: Context, private val presenter: PhoneInputPresenter) : BaseFragment() {
    val hint = TextView(context)
    val phone = EditText(context)
    val submit = Button(context)

    init {
        presenter.attachView(this)
    }

    override fun presenter(): Any = presenter

    fun hintView(): View = hint

    fun phoneNumber(): String = phone.text.toString()

    fun setPhoneBlank(blank: Boolean) {
        submit.isEnabled = !blank
    }
}
