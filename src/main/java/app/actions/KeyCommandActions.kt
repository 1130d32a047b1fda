package app.actions

import m0.TextFieldPreparedSelection
import s1.DeleteRangeCommand
import s1.EditCommand

/** The key commands' moves and deletions of a text field with a collapsed selection. */
object KeyCommandActions {
    /** Left by one character. */
    @JvmField val moveCursorLeft: (TextFieldPreparedSelection) -> Unit = { if (it.isLtr()) it.moveCursorPrev() else it.moveCursorNext() }

    /** Right by one character. */
    @JvmField val moveCursorRight: (TextFieldPreparedSelection) -> Unit = { if (it.isLtr()) it.moveCursorNext() else it.moveCursorPrev() }

    private fun delete(from: Int, to: Int): EditCommand? = if (from == to) null else DeleteRangeCommand(minOf(from, to), maxOf(from, to))

    /** The character before the cursor. */
    @JvmField val deletePrevChar: (TextFieldPreparedSelection) -> EditCommand? = { delete(maxOf(0, it.cursorOffset() - 1), it.cursorOffset()) }

    /** The character after the cursor. */
    @JvmField val deleteNextChar: (TextFieldPreparedSelection) -> EditCommand? = { delete(it.cursorOffset(), minOf(it.annotatedString.text.length, it.cursorOffset() + 1)) }

    /** The word before the cursor. */
    @JvmField val deletePrevWord: (TextFieldPreparedSelection) -> EditCommand? = { delete(it.previousWord(it.cursorOffset()), it.cursorOffset()) }

    /** The word after the cursor. */
    @JvmField val deleteNextWord: (TextFieldPreparedSelection) -> EditCommand? = { delete(it.cursorOffset(), it.nextWord(it.cursorOffset())) }

    /** From the line's start to the cursor. */
    @JvmField val deleteFromLineStart: (TextFieldPreparedSelection) -> EditCommand? = { delete(it.lineStart(it.cursorOffset()), it.cursorOffset()) }

    /** From the cursor to the line's end. */
    @JvmField val deleteToLineEnd: (TextFieldPreparedSelection) -> EditCommand? = { delete(it.cursorOffset(), it.lineEnd(it.cursorOffset())) }
}
