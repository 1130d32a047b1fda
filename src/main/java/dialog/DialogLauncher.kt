package dialog

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import dialogmodel.DialogModel

/** Shows dialogs made from models; the result goes to [requestKey], or to the [tag] when there is none. */
class DialogLauncher {
    fun show(host: FragmentActivity, model: DialogModel, tag: String, requestKey: String?) {
        ModelDialogFragment().apply {
            arguments = bundleOf(ModelDialogFragment.ARG_MODEL to model, ModelDialogFragment.ARG_REQUEST_KEY to (requestKey ?: tag))
        }.show(host.supportFragmentManager, tag)
    }
}
