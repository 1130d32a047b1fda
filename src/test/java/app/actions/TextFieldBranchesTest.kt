package app.actions

import android.content.ClipboardManager
import android.view.View
import android.view.inputmethod.EditorInfo
import link.LinkRange
import link.UrlLink
import m0.CachedX
import m0.H_2
import m0.TextLayout
import m1.AnnotatedString
import m1.N_2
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
import s1.E_2
import s1.y_2
import kotlin.jvm.internal.Ref

/** Branches 0 to 2 of UiActionLambda: applying commands, the key-command dispatcher, link styles. */
@RunWith(RobolectricTestRunner::class)
class TextFieldBranchesTest {
    private val app = RuntimeEnvironment.getApplication()
    private fun value(text: String, start: Int, end: Int = start) = y_2(AnnotatedString(text), N_2.pack(start, end))

    private var field = value("", 0)
    private val changes = mutableListOf<String>()
    private val imeActions = mutableListOf<Int>()
    private val undo = UndoManager()
    private fun input(singleLine: Boolean): r0_2 {
        val processor = VH.a_2(field)
        val onChange: (y_2) -> Unit = { field = it; processor.value = it; changes += it.a.a }
        return r0_2(KeyInputState(processor) { imeActions += it.a }, TextSelectionManager(app, { field }, onChange), singleLine, EditorInfo.IME_ACTION_SEND, undo, onChange)
    }

    /** Runs [command] on "one two\nthree" with the selection [start]..[end]; answers the moved selection. */
    private fun key(command: O_2, start: Int, end: Int = start, text: String = "one two\nthree", singleLine: Boolean = false, extra: Any? = null): Pair<Int, Int> {
        field = value(text, start, end)
        val state = H_2(field, TextLayout(), TextLayout(2), true, CachedX(3f))
        UiActionLambda(command, input(singleLine), extra, 1).invoke(state)
        return N_2.start(state.f) to N_2.end(state.f)
    }

    @Test
    fun branch0AppliesCommandsAndTellsTheSession() {
        val session = E_2(View(app))
        val seen = mutableListOf<y_2>()
        val result = UiActionLambda(VH.a_2(value("ab", 2)), v_2 { seen += it }, Ref.ObjectRef<Any>().apply { element = session }, 0)
            .invoke(listOf(s1.a_2("c", 1)))
        assertEquals(listOf(value("abc", 3)), seen)
        assertEquals(value("abc", 3), session.current)
        assertEquals(Unit, result)
        UiActionLambda(VH.a_2(value("ab", 0)), v_2 { seen += it }, Ref.ObjectRef<Any>(), 0).invoke(listOf(s1.a_2("x", 1)))
        assertEquals("xab", seen.last().a.a)
    }

    @Test
    fun branch1MovesTheCursorAndSelection() {
        assertEquals(2 to 2, key(O_2.LEFT_CHAR, 3))
        assertEquals(1 to 1, key(O_2.LEFT_CHAR, 1, 4))
        assertEquals(4 to 4, key(O_2.RIGHT_CHAR, 1, 4))
        assertEquals(4 to 4, key(O_2.LEFT_WORD, 6))
        assertEquals(7 to 7, key(O_2.RIGHT_WORD, 4))
        assertEquals(8 to 8, key(O_2.LINE_START, 10))
        assertEquals(7 to 7, key(O_2.LINE_END, 2))
        assertEquals(2 to 2, key(O_2.UP, 10))
        assertEquals(13 to 13, key(O_2.PAGE_DOWN, 2))
        assertEquals(0 to 0, key(O_2.HOME, 5))
        assertEquals(13 to 13, key(O_2.END, 5))
        assertEquals(0 to 13, key(O_2.SELECT_ALL, 5))
        assertEquals(5 to 4, key(O_2.SELECT_LEFT_WORD, 5))
        assertEquals(2 to 7, key(O_2.SELECT_LINE_END, 2))
        assertEquals(6 to 6, key(O_2.DESELECT, 2, 6))
        assertEquals(0 to 0, key(O_2.HOME, 0, text = ""))
    }

    @Test
    fun branch1EditsThroughTheInput() {
        key(O_2.DELETE_PREV_CHAR, 3)
        key(O_2.DELETE_PREV_WORD, 7)
        key(O_2.DELETE_NEXT_CHAR, 1, 3)
        assertEquals(listOf("on two\nthree", "one \nthree", "o two\nthree"), changes)
        key(O_2.DELETE_PREV_CHAR, 0)
        assertEquals(3, changes.size)
        key(O_2.NEW_LINE, 3)
        assertEquals("one\n two\nthree", changes.last())
        key(O_2.NEW_LINE, 3, singleLine = true)
        assertEquals(listOf(EditorInfo.IME_ACTION_SEND), imeActions)
        val consumed = Ref.BooleanRef().apply { element = true }
        key(O_2.TAB, 3, singleLine = true, extra = consumed)
        assertFalse(consumed.element)
        key(O_2.TAB, 3)
        assertEquals("one\t two\nthree", changes.last())
        key(O_2.CUT, 0, 4)
        assertEquals("two\nthree", changes.last())
        key(O_2.PASTE, 3, text = "two")
        assertEquals("twoone ", changes.last())
        assertEquals("one ", app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun branch1UndoesAndRedoes() {
        undo.a(value("a", 1))
        undo.a(value("ab", 2))
        key(O_2.UNDO, 3, text = "abc")
        assertEquals(listOf("ab"), changes)
        assertEquals(3, undo.d)
        key(O_2.REDO, 2, text = "ab")
        assertEquals(listOf("ab", "abc"), changes)
        assertNull(undo.c)
        assertEquals(6, undo.d)
    }

    @Test
    fun branch2MergesTheStylesOfTheLinksInteractions() {
        val styles = TextLinkStyles(SpanStyle(color = 1), SpanStyle(bold = true), SpanStyle(color = 2), SpanStyle(underline = true))
        val event = TextAnnotatorScope()
        val link = LinkRange(2, 5, UrlLink("https://example.org", styles))
        val interaction = LinkStateInteractionSourceObserver().apply { interactionState.intValue = 5 }
        UiActionLambda(null, link, interaction, 2).invoke(event)
        assertEquals(listOf(LinkRange(2, 5, SpanStyle(1, true, true))), event.linkStyles.ranges)
        interaction.interactionState.intValue = 2
        UiActionLambda(null, link, interaction, 2).invoke(event)
        assertEquals(listOf(LinkRange(2, 5, SpanStyle(2, null, null))), event.linkStyles.ranges)
        UiActionLambda(null, LinkRange(0, 1, UrlLink("x", null)), interaction, 2).invoke(event)
        assertTrue(event.linkStyles.ranges.none { it.start == 0 })
    }
}
