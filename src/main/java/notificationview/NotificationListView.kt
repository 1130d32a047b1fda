package notificationview

import android.content.Context
import android.view.ActionMode
import android.widget.Toast
import snackbarrender.ShowSnackbarAction

/** The notification list screen; [selectionMode] is the action mode open while messages are selected. */
class NotificationListView(private val context: Context) {
    var selectionMode: ActionMode? = null

    /** Shows the action's message to the user. */
    fun render(action: ShowSnackbarAction) {
        val length = if (action.model.isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        Toast.makeText(context, action.model.message, length).show()
    }
}
