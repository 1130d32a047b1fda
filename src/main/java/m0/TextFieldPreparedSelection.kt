package m0

import m1.AnnotatedString
import m1.TextRange
import s1.DeleteRangeCommand
import s1.EditCommand
import s1.TextFieldValue

/**
 * A text field's selection being moved by a key command: [currentValue] is the value the command started
 * from, [selection] the selection as moved so far, [c] the layout for line moves and [i] the one for page
 * moves.
 */
class TextFieldPreparedSelection(
    @JvmField val currentValue: TextFieldValue,
    @JvmField val c: TextLayout?,
    @JvmField val i: TextLayout?,
    private val isLtr: Boolean,
    @JvmField val e: CachedX,
) {
    @JvmField val annotatedString: AnnotatedString = currentValue.annotatedString
    @JvmField var selection: Long = currentValue.selection

    private val text get() = annotatedString.text
    private val end get() = TextRange.end(selection)

    /** True when the text runs left to right. */
    fun isLtr(): Boolean = isLtr

    fun setSelection(start: Int, end: Int) {
        selection = TextRange.pack(start, end)
    }

    private fun setCursor(offset: Int) {
        if (text.isNotEmpty()) setSelection(offset, offset)
    }

    /** To the previous character. */
    fun moveCursorPrev() = setCursor(maxOf(0, end - 1))

    /** To the next character. */
    fun moveCursorNext() = setCursor(minOf(text.length, end + 1))

    /** One word left. */
    fun moveCursorLeftByWord() = setCursor(if (isLtr) previousWord(end) else nextWord(end))

    /** One word right. */
    fun moveCursorRightByWord() = setCursor(if (isLtr) nextWord(end) else previousWord(end))

    /** To the start of this paragraph, or of the one before when already there. */
    fun moveCursorPrevByParagraph() = setCursor(lineStart(if (end > 0 && text[end - 1] == '\n') end - 1 else end))

    /** To the end of this paragraph, or of the next one when already there. */
    fun moveCursorNextByParagraph() = setCursor(lineEnd(if (end < text.length && text[end] == '\n') end + 1 else end))

    /** To the start of the line. */
    fun moveCursorToLineStart() = setCursor(lineStart(end))

    /** To the end of the line. */
    fun moveCursorToLineEnd() = setCursor(lineEnd(end))

    /** To the line's left end. */
    fun moveCursorToLineLeftSide() = if (isLtr) moveCursorToLineStart() else moveCursorToLineEnd()

    /** To the line's right end. */
    fun moveCursorToLineRightSide() = if (isLtr) moveCursorToLineEnd() else moveCursorToLineStart()

    /** To the end of the text. */
    fun moveCursorToEnd() = setCursor(text.length)

    /** Selects from where the selection started before the command to where the cursor is now. */
    fun selectMovement() {
        selection = TextRange.pack(TextRange.start(currentValue.selection), end)
    }

    /** The offset one line up or down from the cursor. */
    fun g(layout: TextLayout, direction: Int): Int = layout.moveByLines(text, end, direction)

    /** The offset one page up or down from the cursor. */
    fun h(layout: TextLayout, direction: Int): Int = layout.moveByLines(text, end, direction * layout.linesPerPage)

    /** Deletes the selection when there is one, otherwise runs [orElse]; null when there is nothing to do. */
    fun deleteIfSelectedOr(orElse: (TextFieldPreparedSelection) -> EditCommand?): List<EditCommand>? =
        if (!TextRange.collapsed(selection)) listOf(DeleteRangeCommand(TextRange.min(selection), TextRange.max(selection))) else orElse(this)?.let { listOf(it) }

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
