package accountclosing

import android.content.res.Resources
import presenters.BasePresenter

/** The account closing screen's presenter. */
class AccountClosingPresenter(val resources: Resources) : BasePresenter()
