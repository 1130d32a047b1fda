/*
 * Runs UiActionLambda branches 0 to 2 against real Robolectric objects and checks the values that
 * come out. Each test gets a fresh instance, so field, changes, imeActions and undo start over per
 * test. Within a test they are shared: the key helper rewrites field before each call, the
 * onChange callback built by input records every edited text, and undo keeps its snapshots across
 * calls. Expected positions are offsets in "one two\nthree", where "two" spans 4..7, the line
 * break is at 7 and the text is 13 characters long.
 */
package app.actions

import android.content.ClipboardManager
import android.view.View
import android.view.inputmethod.EditorInfo
import link.LinkRange
import link.UrlLink
import m0.CachedX
import m0.TextFieldPreparedSelection
import m0.TextLayout
import m1.AnnotatedString
import m1.TextRange
import m1.SpanStyle
import m1.TextLinkStyles
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import s1.TextInputSession
import s1.TextFieldValue
import kotlin.jvm.internal.Ref

/** Branches 0 to 2 of UiActionLambda: applying commands, the key-command dispatcher, link styles. */
@RunWith(RobolectricTestRunner::class)
class TextFieldBranchesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The end defaults to start, so a single offset gives a collapsed cursor; for example
     * value("ab", 2) is "ab" with the cursor after "b".
     */
    private fun value(text: String, start: Int, end: Int = start) = TextFieldValue(AnnotatedString(text), TextRange.pack(start, end))

    private var field = value("", 0)
    private val changes = mutableListOf<String>()
    private val imeActions = mutableListOf<Int>()
    private val undo = UndoManager()
    /**
     * Builds a new edit processor from the current field on each call. Every edit is routed
     * through onChange, which updates field and the processor together and appends the new text to
     * changes. IME actions go to imeActions, with IME_ACTION_SEND as the action to report for
     * single-line fields.
     */
    private fun input(singleLine: Boolean): TextFieldKeyInput {
        val processor = VH.EditProcessor(field)
        val onChange: (TextFieldValue) -> Unit = { field = it; processor.value = it; changes += it.annotatedString.text }
        return TextFieldKeyInput(KeyInputState(processor) { imeActions += it.value }, TextSelectionManager(app, { field }, onChange), singleLine, EditorInfo.IME_ACTION_SEND, undo, onChange)
    }

    /** Runs [command] on "one two\nthree" with the selection [start]..[end]; answers the moved selection. */
    private fun key(command: KeyCommand, start: Int, end: Int = start, text: String = "one two\nthree", singleLine: Boolean = false, extra: Any? = null): Pair<Int, Int> {
        // Resets field first, so each key call starts from its own text and selection and ignores
        // earlier edits.
        field = value(text, start, end)
        val state = TextFieldPreparedSelection(field, TextLayout(), TextLayout(2), true, CachedX(3f))
        // Branch 1 moves the prepared selection in place, so the selection read back below is the
        // result; extra is passed through for commands such as TAB.
        UiActionLambda(command, input(singleLine), extra, 1).invoke(state)
        return TextRange.start(state.selection) to TextRange.end(state.selection)
    }

    @Test
    fun branch0AppliesCommandsAndTellsTheSession() {
        val session = TextInputSession(View(app))
        val seen = mutableListOf<TextFieldValue>()
        // The session sits in the reference's element and is told the new value. Committing "c" at
        // cursor 2 of "ab" gives "abc" with the cursor at 3.
        val result = UiActionLambda(VH.EditProcessor(value("ab", 2)), ValueChangeCallback { seen += it }, Ref.ObjectRef<Any>().apply { element = session }, 0)
            .invoke(listOf(s1.CommitTextCommand("c", 1)))
        assertEquals(listOf(value("abc", 3)), seen)
        assertEquals(value("abc", 3), session.current)
        assertEquals(Unit, result)
        // With an empty reference, no session is told, but the callback still gets the result; "x"
        // at cursor 0 gives "xab".
        UiActionLambda(VH.EditProcessor(value("ab", 0)), ValueChangeCallback { seen += it }, Ref.ObjectRef<Any>(), 0).invoke(listOf(s1.CommitTextCommand("x", 1)))
        assertEquals("xab", seen.last().annotatedString.text)
    }

    @Test
    fun branch1MovesTheCursorAndSelection() {
        assertEquals(2 to 2, key(KeyCommand.LEFT_CHAR, 3))
        // A non-empty selection 1..4 collapses to its start on LEFT_CHAR and to its end 4 on
        // RIGHT_CHAR.
        assertEquals(1 to 1, key(KeyCommand.LEFT_CHAR, 1, 4))
        assertEquals(4 to 4, key(KeyCommand.RIGHT_CHAR, 1, 4))
        assertEquals(4 to 4, key(KeyCommand.LEFT_WORD, 6))
        assertEquals(7 to 7, key(KeyCommand.RIGHT_WORD, 4))
        assertEquals(8 to 8, key(KeyCommand.LINE_START, 10))
        assertEquals(7 to 7, key(KeyCommand.LINE_END, 2))
        // UP from offset 10, column 2 of "three", lands on column 2 of the first line, offset 2.
        assertEquals(2 to 2, key(KeyCommand.UP, 10))
        assertEquals(13 to 13, key(KeyCommand.PAGE_DOWN, 2))
        assertEquals(0 to 0, key(KeyCommand.HOME, 5))
        assertEquals(13 to 13, key(KeyCommand.END, 5))
        assertEquals(0 to 13, key(KeyCommand.SELECT_ALL, 5))
        // The anchor stays at 5 while the moving end goes back to 4, the start of "two", so the
        // pair is reversed.
        assertEquals(5 to 4, key(KeyCommand.SELECT_LEFT_WORD, 5))
        assertEquals(2 to 7, key(KeyCommand.SELECT_LINE_END, 2))
        // DESELECT collapses 2..6 to its end, 6.
        assertEquals(6 to 6, key(KeyCommand.DESELECT, 2, 6))
        assertEquals(0 to 0, key(KeyCommand.HOME, 0, text = ""))
    }

    @Test
    fun branch1EditsThroughTheInput() {
        key(KeyCommand.DELETE_PREV_CHAR, 3)
        key(KeyCommand.DELETE_PREV_WORD, 7)
        // With a selection, deleting removes the selected "ne" rather than one character.
        key(KeyCommand.DELETE_NEXT_CHAR, 1, 3)
        assertEquals(listOf("on two\nthree", "one \nthree", "o two\nthree"), changes)
        // Nothing lies before offset 0, so no change is reported and the count stays 3.
        key(KeyCommand.DELETE_PREV_CHAR, 0)
        assertEquals(3, changes.size)
        key(KeyCommand.NEW_LINE, 3)
        assertEquals("one\n two\nthree", changes.last())
        // In a single-line field NEW_LINE edits nothing and reports the configured IME action
        // instead.
        key(KeyCommand.NEW_LINE, 3, singleLine = true)
        assertEquals(listOf(EditorInfo.IME_ACTION_SEND), imeActions)
        val consumed = Ref.BooleanRef().apply { element = true }
        // A single-line field leaves TAB unhandled and reports this by setting the flag to false.
        key(KeyCommand.TAB, 3, singleLine = true, extra = consumed)
        assertFalse(consumed.element)
        key(KeyCommand.TAB, 3)
        assertEquals("one\t two\nthree", changes.last())
        key(KeyCommand.CUT, 0, 4)
        assertEquals("two\nthree", changes.last())
        // Pastes "one ", which CUT put on the system clipboard, at offset 3 of "two".
        key(KeyCommand.PASTE, 3, text = "two")
        assertEquals("twoone ", changes.last())
        assertEquals("one ", app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun branch1UndoesAndRedoes() {
        // Two snapshots are stored before undoing, so UNDO on "abc" returns to "ab" and REDO
        // brings "abc" back.
        undo.makeSnapshot(value("a", 1))
        undo.makeSnapshot(value("ab", 2))
        key(KeyCommand.UNDO, 3, text = "abc")
        assertEquals(listOf("ab"), changes)
        assertEquals(3, undo.storedCharacters)
        key(KeyCommand.REDO, 2, text = "ab")
        assertEquals(listOf("ab", "abc"), changes)
        // After the redo nothing is left to redo, and the stored character count has grown from 3
        // to 6.
        assertNull(undo.redoStack)
        assertEquals(6, undo.storedCharacters)
    }

    @Test
    fun branch2MergesTheStylesOfTheLinksInteractions() {
        // Four styles, each setting one property, so the merged result shows which of them were
        // applied.
        val styles = TextLinkStyles(SpanStyle(color = 1), SpanStyle(bold = true), SpanStyle(color = 2), SpanStyle(underline = true))
        val event = TextAnnotatorScope()
        val link = LinkRange(2, 5, UrlLink("https://example.org", styles))
        // With interaction state 5, the merged style takes color 1 from the first style and bold
        // and underline from the second and fourth.
        val interaction = LinkStateInteractionSourceObserver().apply { interactionState.intValue = 5 }
        UiActionLambda(null, link, interaction, 2).invoke(event)
        assertEquals(listOf(LinkRange(2, 5, SpanStyle(1, true, true))), event.linkStyles.ranges)
        interaction.interactionState.intValue = 2
        // Applying again to the same event replaces the range for 2..5 rather than adding a second
        // one; state 2 yields color 2 with no bold or underline.
        UiActionLambda(null, link, interaction, 2).invoke(event)
        assertEquals(listOf(LinkRange(2, 5, SpanStyle(2, null, null))), event.linkStyles.ranges)
        // A link with no styles adds no range at all.
        UiActionLambda(null, LinkRange(0, 1, UrlLink("x", null)), interaction, 2).invoke(event)
        assertTrue(event.linkStyles.ranges.none { it.start == 0 })
    }
}
