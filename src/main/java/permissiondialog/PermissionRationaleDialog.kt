package permissiondialog

import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity

/** Explains why a permission is needed; its button then runs the request. */
object PermissionRationaleDialog {
    @JvmStatic
    fun show(activity: FragmentActivity, messageId: Int, request: () -> Unit): AlertDialog =
        AlertDialog.Builder(activity)
            .setMessage(messageId)
            .setPositiveButton(android.R.string.ok) { _, _ -> request() }
            .show()
}
