package dialog

import androidx.fragment.app.FragmentActivity
import dialogmodel.DialogModel
import modeldialog.ModelDialogArguments
import modeldialog.ModelDialogFragment
import shared.SharedHelpers

/** Shows dialogs made from models; the result goes to [requestKey], or to the [tag] when there is none. */
class DialogLauncher {
    fun show(host: FragmentActivity, model: DialogModel, tag: String, requestKey: String?) {
        ModelDialogFragment().also { SharedHelpers.applyArguments(it, ModelDialogArguments(model, -1, requestKey ?: tag, tag, true)) }
            .show(host.supportFragmentManager, tag)
    }
}
