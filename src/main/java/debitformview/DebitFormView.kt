package debitformview

import android.content.Context
import android.content.Intent
import android.view.View

/** The debit form: its continue button, and the way to the branches list; nothing runs on it once released. */
class DebitFormView(private val context: Context, private val continueButton: View) {
    var isReleased = false

    fun whenNotReleased(action: () -> Unit) {
        if (!isReleased) action()
    }

    fun setContinueEnabled(enabled: Boolean) {
        continueButton.isEnabled = enabled
    }

    fun openBranches() {
        context.startActivity(Intent(ACTION_BRANCHES).setPackage(context.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        const val ACTION_BRANCHES = "debitform.action.BRANCHES"
    }
}
