/*
 * Tests the app.font helpers: index and range checks, a font loader with its lambda and
 * continuation wrappers, and type lookups from metadata protos against a type table. It also
 * covers scanners over type-name strings, a packed text-range adjustment, and the TextUtils2
 * helpers for views, serial descriptors and editing text. Robolectric supplies the Context,
 * Typeface and TextView these tests need.
 */
package app.font

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.font.TextUtils2.Companion.describeMode
import app.font.TextUtils2.Companion.getSelectionText
import app.font.TextUtils2.Companion.getSerialKClass
import app.font.TextUtils2.Companion.getTextAfter
import app.font.TextUtils2.Companion.getTextBefore
import deserialization.TypeTable
import editing.EditingState
import java.util.concurrent.ThreadPoolExecutor
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import metadata.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ranges.TextRanges
import textmodel.StyledText

@RunWith(RobolectricTestRunner::class)
class FontTest {
    @Test
    fun checksIndicesAndRanges() {
        assertThrows(IndexOutOfBoundsException::class.java) { checkIndex(0, emptyList<Int>()) }
        // A start after the end is an argument error and an end past the size is an index error.
        // An empty range sitting at the size is allowed.
        assertThrows(IllegalArgumentException::class.java) { checkRange(5, 1, listOf(1)) }
        assertThrows(IndexOutOfBoundsException::class.java) { checkRange(0, 3, listOf(1, 2)) }
        checkRange(2, 2, listOf(1, 2))
        assertTrue(isSameInt(3, 3))
    }

    @Test
    fun loadsFonts() = runBlocking {
        val cache = ApplicationProvider.getApplicationContext<android.content.Context>().createCache()
        val loader = FontLoader(listOf(FontRequest("serif", 700), FontRequest("sans-serif")), cache)
        // load returns an AsyncTypefaceResult holding a Typeface, and with no requests it returns
        // null.
        val loaded = loader.load() as AsyncTypefaceResult
        assertTrue(loaded.result is Typeface)
        assertTrue(FontLoadLambda(loader, FontRequest("serif")).invoke() is Typeface)
        FontLoadSuspendLambda(loader).invoke(this)
        assertEquals(loaded, loader.result)
        val continuation = FontLoadContinuation(loader).apply { flags = 1 }
        assertEquals(loaded, continuation.invokeSuspend("r"))
        // Resuming the continuation sets the sign bit of flags while keeping the low bit that was
        // already set.
        assertEquals(Int.MIN_VALUE or 1, continuation.flags)
        assertNull(FontResolveContinuation(loader).invokeSuspend(null))
        assertNull(FontLoader(emptyList(), cache).load())
    }

    @Test
    fun metadataTypes() {
        val inline = ProtoType(className = "inline")
        val table = TypeTable(listOf(ProtoType(className = "t0"), ProtoType(className = "t1")))
        // Flags choose between an inline type and a table lookup by id, and when both are present
        // the inline one wins. A missing receiver gives null, but a missing return or parameter
        // type throws.
        assertSame(inline, getExpandedType(ProtoType(0x300, inline, 1), table))
        assertSame(inline, getReceiverType(ProtoFunction(0x60, receiverType = inline, receiverTypeId = 0), table))
        assertEquals("t0", getReceiverType(ProtoFunction(0x40, receiverTypeId = 0), table)!!.className)
        assertNull(getReceiverType(ProtoFunction(0), table))
        assertEquals("t1", getFunctionReturnType(ProtoFunction(0x10, returnTypeId = 1), table)!!.className)
        assertThrows(IllegalStateException::class.java) { getFunctionReturnType(ProtoFunction(0), table) }
        assertEquals("t1", getPropertyReturnType(ProtoProperty(0x10, returnTypeId = 1), table)!!.className)
        assertSame(inline, getValueParameterType(ProtoValueParameter(4, inline), table))
        assertThrows(IllegalStateException::class.java) { getValueParameterType(ProtoValueParameter(0), table) }
    }

    @Test
    fun scans() {
        // A name ends at a space or at an unmatched ')'. '<…>' and '(…)' groups are skipped whole,
        // and an escaped ')' does not close. An escaped space still ends the name, a newline
        // inside '<…>' gives -1, and an open '(' runs to the end.
        assertEquals(5, skipTypeName(0, "<a b> x"))
        assertEquals(-1, skipTypeName(0, "<a\nb>"))
        assertEquals(5, skipTypeName(0, "a(b)c) x"))
        assertEquals(2, skipTypeName(0, "a\\ b c"))
        assertEquals(4, skipTypeName(0, "a\\)b c"))
        assertEquals(3, skipTypeName(0, "a(b"))
        // findArrayTypeEnd skips the escaped ']' and returns the next one, and it gives -1 for
        // "a[b]".
        assertEquals(5, findArrayTypeEnd(0, "ab\\]c]d"))
        assertEquals(-1, findArrayTypeEnd(0, "a[b]"))
        // indexOfUnescaped skips the escaped ')'. It returns the length when the character is
        // absent, but -1 for "a(b)", where the only ')' closes a '('.
        assertEquals(4, indexOfUnescaped("a\\)b)c", 0, ')'))
        assertEquals(-1, indexOfUnescaped("a(b)", 0, ')'))
        assertEquals(3, indexOfUnescaped("abc", 0, '"'))
    }

    @Test
    fun textRanges() {
        fun r(start: Int, end: Int) = TextRanges.pack(start, end)
        // Results match deleting the second range and shifting the first. Deleting 2..5 moves
        // 10..20 back by 3 to 7..17, and a range inside the deleted span collapses to its start,
        // 2..2.
        assertEquals(r(7, 17), intersectTextRange(r(10, 20), r(2, 5)))
        assertEquals(r(0, 8), intersectTextRange(r(0, 10), r(3, 5)))
        assertEquals(r(2, 6), intersectTextRange(r(4, 10), r(2, 6)))
        assertEquals(r(0, 2), intersectTextRange(r(0, 4), r(2, 6)))
        assertEquals(r(2, 2), intersectTextRange(r(3, 4), r(2, 6)))
    }

    @Test
    fun textHelpers() {
        val executor = TextUtils2.newExecutor(true) as ThreadPoolExecutor
        // Only a band of core pool sizes is asserted, not one exact size.
        assertTrue(executor.corePoolSize in 2..4)
        executor.shutdown()
        val view = TextView(ApplicationProvider.getApplicationContext())
        TextUtils2.setTextOrGone(view, "hi")
        // Empty text hides the view with GONE.
        TextUtils2.setTextOrGone(view, "")
        assertEquals(View.GONE, view.visibility)
        // Modes 0 to 2 have names, and any other value prints as Invalid with its number.
        assertEquals(listOf("Blocking", "Optional", "Async", "Invalid(value=7)"), listOf(0, 1, 2, 7).map { it.describeMode() })
        val plain = PrimitiveSerialDescriptor("x", PrimitiveKind.STRING)
        // A nullable contextual descriptor still yields its class, while a primitive descriptor
        // yields null.
        assertEquals(String::class, ContextualSerializer(String::class).descriptor.nullable.getSerialKClass())
        assertNull(plain.getSerialKClass())
        val state = EditingState(StyledText("hello world"), TextRanges.pack(4, 7))
        // The selection is 4..7 of "hello world". After it, up to 10 characters are asked for but
        // only "orld" remains, and the 2 characters before it are "ll".
        assertEquals("o w", state.getSelectionText().text)
        assertEquals("orld", state.getTextAfter(10).text)
        assertEquals("ll", state.getTextBefore(2).text)
        val title = TextUtils2.buildTitleParams("T", null, 20, textEnabled = false)
        // An explicit size and textEnabled=false override the defaults, and a null size gives the
        // default of 16.
        assertEquals(20, title.size)
        assertFalse(title.enabled)
        assertEquals(16, TextUtils2.buildTitleParams("T", null, null).size)
    }

    @Test
    fun uniqueKeys() {
        val e = assertThrows(IllegalArgumentException::class.java) {
            UniqueEntryList(KeyedEntry("a", 1), KeyedEntry("b", 2), KeyedEntry("a", 3))
        }
        // A repeated key throws with a message naming that key, and equality also depends on the
        // order of entries.
        assertTrue(e.message!!.startsWith("'a' must be unique"))
        val list = UniqueEntryList(KeyedEntry("a", 1), KeyedEntry("b", 2))
        assertEquals(list, UniqueEntryList(KeyedEntry("a", 1), KeyedEntry("b", 2)))
        assertNotEquals(list, UniqueEntryList(KeyedEntry("b", 2), KeyedEntry("a", 1)))
    }
}
