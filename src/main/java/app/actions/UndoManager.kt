package app.actions

import jE.e_2
import s1.y_2

/** The undo history: [b] is the undo stack, [c] the redo stack, [d] the characters the undo stack holds. */
class UndoManager {
    @JvmField var b: e_2? = null
    @JvmField var c: e_2? = null
    @JvmField var d: Int = 0

    /** Records [value]; the same text again only updates the top entry's selection. A new entry drops the redo stack. */
    fun a(value: y_2) {
        val top = b?.b as y_2?
        if (top == value) return
        if (top != null && top.a == value.a) {
            b = e_2(b?.a, value)
            return
        }
        b = e_2(b, value)
        c = null
        d += value.a.a.length
    }
}
