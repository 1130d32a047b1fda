package app.advice

import android.view.View
import app.advicepresenter.AdvicePresenter
import app.presenter.PresenterScreen

/** The advice screen: its scroll view and the presenter that tracks reading. */
class AdviceScreen(@JvmField val scrollView: Lazy<View>, private val presenter: AdvicePresenter) : PresenterScreen {
    override fun getPresenter(): Any = presenter
}
