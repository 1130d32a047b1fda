package s1

import android.view.View
import android.view.inputmethod.InputMethodManager
import m1.N_2

/** The text field's session with the keyboard: the IME is told each new selection of [view]. */
class E_2(private val view: View) {
    var current: y_2? = null

    fun a(oldValue: y_2?, newValue: y_2) {
        val old = oldValue ?: current
        current = newValue
        if (old?.b != newValue.b || old.c != newValue.c) {
            val imm = view.context.getSystemService(InputMethodManager::class.java)
            val composition = newValue.c
            imm?.updateSelection(view, N_2.e(newValue.b), N_2.d(newValue.b), composition?.let(N_2::e) ?: -1, composition?.let(N_2::d) ?: -1)
        }
    }
}
