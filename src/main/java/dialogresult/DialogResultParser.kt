package dialogresult

import android.os.Bundle
import dialog.DialogAction

object DialogResultParser {
    /** The action stored under [key] in a dialog's result; a missing or unknown one is a dismissal. */
    fun parse(key: String, result: Bundle): DialogAction =
        DialogAction.entries.firstOrNull { it.name == result.getString(key) } ?: DialogAction.DISMISS_ACTION
}
