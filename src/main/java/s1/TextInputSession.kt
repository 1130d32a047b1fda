package s1

import android.view.View
import android.view.inputmethod.InputMethodManager
import m1.TextRange

/** The text field's session with the keyboard: the IME is told each new selection of [view]. */
class TextInputSession(private val view: View) {
    var current: TextFieldValue? = null

    fun updateState(oldValue: TextFieldValue?, newValue: TextFieldValue) {
        val old = oldValue ?: current
        current = newValue
        if (old?.selection != newValue.selection || old.composition != newValue.composition) {
            val imm = view.context.getSystemService(InputMethodManager::class.java)
            val composition = newValue.composition
            imm?.updateSelection(view, TextRange.min(newValue.selection), TextRange.max(newValue.selection), composition?.let(TextRange::min) ?: -1, composition?.let(TextRange::max) ?: -1)
        }
    }
}
