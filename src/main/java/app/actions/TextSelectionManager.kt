package app.actions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import m1.AnnotatedString
import m1.TextRange
import s1.TextFieldValue

/** Copy, cut and paste of a text field's selection through the system clipboard. */
class TextSelectionManager(context: Context, private val value: () -> TextFieldValue, private val onValueChange: (TextFieldValue) -> Unit) {
    private val clipboard = context.getSystemService(ClipboardManager::class.java)!!

    /** Copies the selection; with [cancelSelection] the cursor is then left at its end. */
    fun copy(cancelSelection: Boolean) {
        val current = value()
        if (TextRange.collapsed(current.selection)) return
        clipboard.setPrimaryClip(ClipData.newPlainText(null, current.annotatedString.text.substring(TextRange.min(current.selection), TextRange.max(current.selection))))
        if (cancelSelection) onValueChange(current.copy(selection = TextRange.pack(TextRange.max(current.selection), TextRange.max(current.selection))))
    }

    /** Pastes the clipboard's text in place of the selection. */
    fun paste() {
        val pasted = clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text ?: return
        replaceSelection(value(), pasted.toString())
    }

    /** Copies the selection and deletes it. */
    fun cut() {
        val current = value()
        if (TextRange.collapsed(current.selection)) return
        copy(false)
        replaceSelection(current, "")
    }

    private fun replaceSelection(current: TextFieldValue, text: String) {
        val start = TextRange.min(current.selection)
        val newText = current.annotatedString.text.substring(0, start) + text + current.annotatedString.text.substring(TextRange.max(current.selection))
        onValueChange(TextFieldValue(AnnotatedString(newText), TextRange.pack(start + text.length, start + text.length)))
    }
}
