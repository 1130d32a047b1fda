package modeldialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import dialog.DialogAction
import dialogmodel.DialogModel

/**
 * A dialog made from a [DialogModel]; the button pressed is sent as a fragment result under the request
 * key, the action's name stored under the same key.
 */
class ModelDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val model = requireArguments().getSerializable(ARG_MODEL) as DialogModel
        val builder = AlertDialog.Builder(requireContext()).setTitle(model.title).setMessage(model.message)
            .setPositiveButton(model.positiveText) { _, _ -> send(DialogAction.POSITIVE_ACTION) }
        model.negativeText?.let { builder.setNegativeButton(it) { _, _ -> send(DialogAction.NEGATIVE_ACTION) } }
        return builder.create()
    }

    /** Sets the fragment and request code the dialog is opened for; null and -1 open it for none. */
    @Suppress("DEPRECATION")
    fun h1(requestCode: Int, target: Fragment?) = setTargetFragment(target, requestCode)

    private fun send(action: DialogAction) {
        val key = requireArguments().getString(ARG_REQUEST_KEY) ?: return
        parentFragmentManager.setFragmentResult(key, bundleOf(key to action.name))
    }

    companion object {
        const val ARG_MODEL = "DIALOG_MODEL"
        const val ARG_REQUEST_KEY = "DIALOG_REQUEST_KEY"
    }
}
