/*
 * Tests for the cursor anchor info that a text field sends to the input method. A shadow makes the
 * input method manager report the view as active. The send helper fakes the SDK level and places
 * the field at a screen offset of (10, 20). It then fills in text, selection, composition, four
 * character boxes and the visible and cursor bounds, sends once, and returns what the builder
 * holds. The assertions cover selection, caret, composing text, per-character flags, the matrix,
 * and the editor and line bounds that appear only at certain API levels.
 */
package app.editor

import android.os.Build
import android.view.View
import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.InputMethodManager
import geometry.Bounds
import graphics.MatrixOps
import layout.Coordinates
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInputMethodManager
import org.robolectric.util.ReflectionHelpers
import ranges.TextRanges
import textdirection.Direction
import textfield.FieldValue
import textfield.OffsetTranslator
import textlayout.LayoutResult
import textlayout.TextSpan

/** The view is the input method's target. */
@Implements(InputMethodManager::class)
class ActiveInputMethodManager : ShadowInputMethodManager() {
    @Implementation
    override fun isActive(view: View?): Boolean = true
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ActiveInputMethodManager::class])
class CursorAnchorInfoUpdaterTest {
    /**
     * Keeps the real SDK level so that the After method can restore it.
     */
    private val sdk = Build.VERSION.SDK_INT

    @After
    fun restoreSdk() = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)

    private fun send(sdkInt: Int): CursorAnchorInfo {
        // Overwrites the static SDK_INT through reflection, so the branches for 32, 33 and 34 can
        // all run in one test JVM.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdkInt)
        val node = TextFieldNode()
        node.layoutCoordinates.value = object : Coordinates {
            override fun isAttached() = true
            // Translates the matrix by 10, 20 to map local coordinates to the screen.
            override fun transformToScreen(matrix: FloatArray) = MatrixOps.translate(matrix, 10f, 20f, 0f)
        }
        val updater = CursorAnchorInfoUpdater(TextInputAdapter(node), DelegatingHolder(View(RuntimeEnvironment.getApplication())))
        // Text "abcd" with a collapsed selection at offset 1, and a composition span that the test
        // expects to read as "bc".
        updater.textFieldValue = FieldValue(FieldValue.Text("abcd"), TextRanges.pack(1, 1), TextSpan(TextRanges.pack(3, 1)))
        updater.textLayout = OffsetTranslator()
        // Four characters 10 wide on one line, the last one right to left.
        val boxes = (0 until 4).map { Bounds(it * 10f, 0f, it * 10f + 10f, 20f) }
        updater.textLayoutResult = LayoutResult(TextRanges.pack(40, 20), boxes, List(3) { Direction.Ltr } + Direction.Rtl)
        updater.visibleBounds = Bounds(0f, 0f, 25f, 20f)
        updater.cursorRect = Bounds(5f, 0f, 45f, 20f)
        // Sending must reset this flag to false, which the helper checks after sending.
        updater.needsUpdate = true
        updater.includeInsertionMarker = true
        updater.hasComposition = true
        updater.includeCharacterBounds = true
        updater.includeMatrixInfo = true
        updater.sendCursorAnchorInfo()
        assertEquals(false, updater.needsUpdate)
        return updater.anchorInfoBuilder.build()
    }

    @Test
    fun sendsSelectionMarkerCompositionAndBoundsByApiLevel() {
        val info = send(33)
        assertEquals(1, info.selectionStart)
        // The caret at offset 1 is at x = 10, the left edge of the second box, which lies inside
        // the visible 0 to 25.
        assertEquals(10f, info.insertionMarkerHorizontal)
        assertEquals(CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION, info.insertionMarkerFlags)
        assertEquals("bc", info.composingText.toString())
        // Character 1 spans 10 to 20, which is fully inside 0 to 25.
        assertEquals(CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION, info.getCharacterBoundsFlags(1))
        // The second character runs past the visible bounds.
        assertEquals(3, info.getCharacterBoundsFlags(2))
        val values = FloatArray(9).also { info.matrix.getValues(it) }
        // Indices 2 and 5 of the 3x3 matrix values are the x and y translations.
        assertEquals(listOf(5f, 20f), listOf(values[2], values[5]))
        // The editor bounds start at the cursor rectangle's left edge of 5.
        assertEquals(5f, info.editorBoundsInfo!!.editorBounds!!.left)
        // At API 33 no visible line bounds are sent.
        assertEquals(0, info.visibleLineBounds.size)

        val latest = send(34)
        assertNotNull(latest.editorBoundsInfo)
        // At API 34, one line is reported from 0 to 40, covering the four boxes of width 10.
        assertEquals(listOf(0f, 40f), latest.visibleLineBounds.flatMap { listOf(it.left, it.right) })
        // Below API 33 there is no editor bounds info.
        assertNull(send(32).editorBoundsInfo)
    }

    @Test
    fun emptyFieldGetsACaretAtTheStart() {
        val updater = CursorAnchorInfoUpdater(TextInputAdapter(TextFieldNode()), DelegatingHolder(View(RuntimeEnvironment.getApplication())))
        updater.textFieldValue = FieldValue(FieldValue.Text(""), TextRanges.pack(0, 0))
        updater.textLayout = OffsetTranslator()
        updater.textLayoutResult = LayoutResult(TextRanges.pack(40, 20), emptyList(), emptyList())
        updater.visibleBounds = Bounds(0f, 0f, 40f, 20f)
        updater.cursorRect = Bounds(0f, 0f, 40f, 20f)
        updater.includeInsertionMarker = true
        updater.sendCursorAnchorInfo()
        val info = updater.anchorInfoBuilder.build()
        // With no character boxes, the caret sits at x 0 with its bottom at 20, the bottom of the
        // given bounds.
        assertEquals(listOf(0f, 20f), listOf(info.insertionMarkerHorizontal, info.insertionMarkerBottom))
        assertEquals(CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION, info.insertionMarkerFlags)
    }
}
