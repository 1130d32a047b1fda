package app.actions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import m1.AnnotatedString
import m1.N_2
import s1.y_2

/** Copy, cut and paste of a text field's selection through the system clipboard. */
class TextSelectionManager(context: Context, private val value: () -> y_2, private val onValueChange: (y_2) -> Unit) {
    private val clipboard = context.getSystemService(ClipboardManager::class.java)!!

    /** Copies the selection; with [cancelSelection] the cursor is then left at its end. */
    fun b(cancelSelection: Boolean) {
        val current = value()
        if (N_2.b(current.b)) return
        clipboard.setPrimaryClip(ClipData.newPlainText(null, current.a.a.substring(N_2.e(current.b), N_2.d(current.b))))
        if (cancelSelection) onValueChange(current.copy(b = N_2.pack(N_2.d(current.b), N_2.d(current.b))))
    }

    /** Pastes the clipboard's text in place of the selection. */
    fun l() {
        val pasted = clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text ?: return
        replaceSelection(value(), pasted.toString())
    }

    /** Copies the selection and deletes it. */
    fun d() {
        val current = value()
        if (N_2.b(current.b)) return
        b(false)
        replaceSelection(current, "")
    }

    private fun replaceSelection(current: y_2, text: String) {
        val start = N_2.e(current.b)
        val newText = current.a.a.substring(0, start) + text + current.a.a.substring(N_2.d(current.b))
        onValueChange(y_2(AnnotatedString(newText), N_2.pack(start + text.length, start + text.length)))
    }
}
