package m0

import m1.AnnotatedString
import m1.N_2
import s1.DeleteRangeCommand
import s1.EditCommand
import s1.y_2

/**
 * A text field's selection being moved by a key command: [h] is the value the command started from,
 * [f] the selection as moved so far, [c] the layout for line moves and [i] the one for page moves.
 */
class H_2(
    @JvmField val h: y_2,
    @JvmField val c: TextLayout?,
    @JvmField val i: TextLayout?,
    private val isLtr: Boolean,
    @JvmField val e: CachedX,
) {
    @JvmField val g: AnnotatedString = h.a
    @JvmField var f: Long = h.b

    private val text get() = g.a
    private val end get() = N_2.end(f)

    /** True when the text runs left to right. */
    fun f(): Boolean = isLtr

    fun y(start: Int, end: Int) {
        f = N_2.pack(start, end)
    }

    private fun cursor(offset: Int) {
        if (text.isNotEmpty()) y(offset, offset)
    }

    /** To the previous character. */
    fun i() = cursor(maxOf(0, end - 1))

    /** To the next character. */
    fun q() = cursor(minOf(text.length, end + 1))

    /** One word left. */
    fun j() = cursor(if (isLtr) previousWord(end) else nextWord(end))

    /** One word right. */
    fun r() = cursor(if (isLtr) nextWord(end) else previousWord(end))

    /** To the start of this paragraph, or of the one before when already there. */
    fun o() = cursor(lineStart(if (end > 0 && text[end - 1] == '\n') end - 1 else end))

    /** To the end of this paragraph, or of the next one when already there. */
    fun l() = cursor(lineEnd(if (end < text.length && text[end] == '\n') end + 1 else end))

    /** To the start of the line. */
    fun w() = cursor(lineStart(end))

    /** To the end of the line. */
    fun t() = cursor(lineEnd(end))

    /** To the line's left end. */
    fun u() = if (isLtr) w() else t()

    /** To the line's right end. */
    fun v() = if (isLtr) t() else w()

    /** To the end of the text. */
    fun s() = cursor(text.length)

    /** Selects from where the selection started before the command to where the cursor is now. */
    fun x() {
        f = N_2.pack(N_2.start(h.b), end)
    }

    /** The offset one line up or down from the cursor. */
    fun g(layout: TextLayout, direction: Int): Int = layout.moveByLines(text, end, direction)

    /** The offset one page up or down from the cursor. */
    fun h(layout: TextLayout, direction: Int): Int = layout.moveByLines(text, end, direction * layout.linesPerPage)

    /** Deletes the selection when there is one, otherwise runs [orElse]; null when there is nothing to do. */
    fun a(orElse: (H_2) -> EditCommand?): List<EditCommand>? =
        if (!N_2.b(f)) listOf(DeleteRangeCommand(N_2.e(f), N_2.d(f))) else orElse(this)?.let { listOf(it) }

    fun previousWord(offset: Int): Int {
        var index = offset
        while (index > 0 && !text[index - 1].isLetterOrDigit()) index--
        while (index > 0 && text[index - 1].isLetterOrDigit()) index--
        return index
    }

    fun nextWord(offset: Int): Int {
        var index = offset
        while (index < text.length && !text[index].isLetterOrDigit()) index++
        while (index < text.length && text[index].isLetterOrDigit()) index++
        return index
    }

    fun lineStart(offset: Int): Int = text.lastIndexOf('\n', offset - 1) + 1

    fun lineEnd(offset: Int): Int = text.indexOf('\n', offset).let { if (it < 0) text.length else it }

    /** The cursor's offset. */
    fun cursorOffset(): Int = end
}
