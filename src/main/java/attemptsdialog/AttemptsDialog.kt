package attemptsdialog

import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity

/** The dialog shown when the attempts run out; it remembers the one it shows. */
class AttemptsDialog {
    var shown: AlertDialog? = null
        private set

    companion object {
        /** Shows the plural title for attempts; its button runs onContinue. */
        @JvmStatic
        fun showExhausted(dialog: AttemptsDialog, attempts: Int, activity: FragmentActivity, titlePlurals: Int, onContinue: () -> Unit) {
            dialog.shown = AlertDialog.Builder(activity)
                .setTitle(activity.resources.getQuantityString(titlePlurals, attempts, attempts))
                .setPositiveButton(android.R.string.ok) { _, _ -> onContinue() }
                .show()
        }
    }
}
