/*
 * Shows a one-button alert. show puts the title and message into a dialog fragment's arguments,
 * sets its OK callback and shows it under the tag ALERT. The fragment then builds the dialog from
 * those arguments.
 */
package alerts

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** One-button alerts. */
object Alerts {
    const val TAG = "ALERT"

    fun show(fragmentManager: FragmentManager, title: String, message: String, onOk: () -> Unit) {
        AlertFragment().apply {
            arguments = bundleOf("title" to title, "message" to message)
            this.onOk = onOk
        }.show(fragmentManager, TAG)
    }

    class AlertFragment : DialogFragment() {
        /**
         * Kept only in this field, not in the arguments; when it is null, OK just closes the
         * dialog.
         */
        var onOk: (() -> Unit)? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext()).setTitle(requireArguments().getString("title"))
                .setMessage(requireArguments().getString("message"))
                .setPositiveButton(android.R.string.ok) { _, _ -> onOk?.invoke() }
                .create()
    }
}
