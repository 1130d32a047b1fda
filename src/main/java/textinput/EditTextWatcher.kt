package textinput

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Watches the text of [editText]: [changes] counts the edits, [lastChange] holds the last changed range. */
class EditTextWatcher(val editText: EditText) : TextWatcher {
    var changes = 0
    var lastChange: IntRange = IntRange.EMPTY

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        changes++
        lastChange = start until start + count
    }

    override fun afterTextChanged(s: Editable?) {}
}
