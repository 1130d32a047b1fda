package actionbuttonspresenter

import actionbuttonsmodel.ActionButtonPayload
import android.view.View
import links.LinkOpener
import presenters.BasePresenter
import android.app.Activity

/** The action buttons' presenter: a button with a payload opens its link; one without does nothing. */
class ActionButtonsPresenter(private val host: Activity) : BasePresenter() {
    fun onActionClick(payload: ActionButtonPayload?, button: View) {
        if (payload == null) return
        button.isEnabled = false
        LinkOpener.open(host, payload.link) { button.isEnabled = true }
    }
}
