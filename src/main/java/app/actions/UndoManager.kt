package app.actions

import jE.StackEntry
import s1.TextFieldValue

/**
 * The undo history: [undoStack], [redoStack], and [storedCharacters], the characters the undo stack holds.
 */
class UndoManager {
    @JvmField var undoStack: StackEntry? = null
    @JvmField var redoStack: StackEntry? = null
    @JvmField var storedCharacters: Int = 0

    /** Records [value]; the same text again only updates the top entry's selection. A new entry drops the redo stack. */
    fun makeSnapshot(value: TextFieldValue) {
        val top = undoStack?.value as TextFieldValue?
        if (top == value) return
        if (top != null && top.annotatedString == value.annotatedString) {
            undoStack = StackEntry(undoStack?.next, value)
            return
        }
        undoStack = StackEntry(undoStack, value)
        redoStack = null
        storedCharacters += value.annotatedString.text.length
    }
}
