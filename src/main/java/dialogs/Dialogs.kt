/*
 * Shows a confirmation dialog. showConfirm stores the texts, the action and cancelability on a new
 * ConfirmDialog and shows it under the confirm tag. onCreateDialog then builds an AlertDialog from
 * those stored fields.
 */
package dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shows the app's dialogs. */
object Dialogs {
    const val CONFIRM_TAG = "confirm"

    /** A confirmation with a title, message, a positive button running positiveAction and a negative one. */
    @JvmStatic
    fun showConfirm(manager: FragmentManager, title: String, message: String, cancelable: Boolean, positiveAction: () -> Unit, negativeText: String) {
        val dialog = ConfirmDialog()
        dialog.title = title
        dialog.message = message
        dialog.positiveAction = positiveAction
        dialog.negativeText = negativeText
        // Set before show; when false, back presses and outside touches do not close the dialog.
        dialog.isCancelable = cancelable
        dialog.show(manager, CONFIRM_TAG)
    }

    class ConfirmDialog : DialogFragment() {
        var title = ""
        var message = ""
        var negativeText = ""
        /**
         * Defaults to doing nothing, so a dialog whose action was never set only closes.
         */
        var positiveAction: () -> Unit = {}

        /**
         * The positive button uses the platform's OK text, not a passed one; the negative button
         * has no listener, so it only closes the dialog.
         */
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> positiveAction() }
            .setNegativeButton(negativeText, null)
            .create()
    }
}
