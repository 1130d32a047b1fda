package app.actions

import m0.H_2
import s1.DeleteRangeCommand
import s1.EditCommand

/** The key commands' moves (f, g) and deletions (h to m) of a text field with a collapsed selection. */
object q_2 {
    /** Left by one character. */
    @JvmField val f: (H_2) -> Unit = { if (it.f()) it.i() else it.q() }

    /** Right by one character. */
    @JvmField val g: (H_2) -> Unit = { if (it.f()) it.q() else it.i() }

    private fun delete(from: Int, to: Int): EditCommand? = if (from == to) null else DeleteRangeCommand(minOf(from, to), maxOf(from, to))

    /** The character before the cursor. */
    @JvmField val h: (H_2) -> EditCommand? = { delete(maxOf(0, it.cursorOffset() - 1), it.cursorOffset()) }

    /** The character after the cursor. */
    @JvmField val i: (H_2) -> EditCommand? = { delete(it.cursorOffset(), minOf(it.g.a.length, it.cursorOffset() + 1)) }

    /** The word before the cursor. */
    @JvmField val j: (H_2) -> EditCommand? = { delete(it.previousWord(it.cursorOffset()), it.cursorOffset()) }

    /** The word after the cursor. */
    @JvmField val k: (H_2) -> EditCommand? = { delete(it.cursorOffset(), it.nextWord(it.cursorOffset())) }

    /** From the line's start to the cursor. */
    @JvmField val l: (H_2) -> EditCommand? = { delete(it.lineStart(it.cursorOffset()), it.cursorOffset()) }

    /** From the cursor to the line's end. */
    @JvmField val m: (H_2) -> EditCommand? = { delete(it.cursorOffset(), it.lineEnd(it.cursorOffset())) }
}
