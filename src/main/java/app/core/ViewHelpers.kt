package app.core

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

object ViewHelpers {
    /** Focuses the text view, puts an editable's cursor at the end and shows the keyboard for it. */
    @JvmStatic
    fun handleTextView(view: TextView) {
        view.requestFocus()
        if (view is EditText) view.setSelection(view.text.length)
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Handles a provided value: a text view is focused for input; anything else is left as it is. */
    @JvmStatic
    fun handleValue(value: Any?) {
        if (value is TextView) handleTextView(value)
    }
}
