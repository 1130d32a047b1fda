package shared

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import dialog.ModelDialogFragment
import modeldialog.ModelDialogArguments
import popupsheet.PopupFragmentManager

object SharedHelpers {
    /** Gives [dialog] the model and request key it reads, and makes it cancelable or not. */
    @JvmStatic
    fun applyArguments(dialog: DialogFragment, arguments: ModelDialogArguments) {
        dialog.arguments = bundleOf(
            ModelDialogFragment.ARG_MODEL to arguments.model,
            ModelDialogFragment.ARG_REQUEST_KEY to arguments.requestKey
        )
        dialog.isCancelable = arguments.isCancelable
    }

    /** Shows [dialog] under [tag] through the screen's own fragment manager. */
    @JvmStatic
    fun showDialog(dialog: DialogFragment, manager: PopupFragmentManager, tag: String?) {
        dialog.show(manager.fragmentManager, tag)
    }
}
