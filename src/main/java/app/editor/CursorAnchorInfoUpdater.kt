/*
 * Builds a CursorAnchorInfo from the latest cached field value, layout and bounds, and hands it to
 * the input method manager. Callers store inputs in the mutable fields and set the include flags.
 * sendCursorAnchorInfo stops early while the manager is inactive for the view or any input is
 * null. Otherwise it fills the reused builder with the screen matrix, the selection, an optional
 * insertion marker, composing-text character boxes and, on newer API levels, editor and
 * visible-line bounds.
 */
package app.editor

import android.graphics.Matrix
import android.os.Build
import android.view.View
import android.view.inputmethod.CursorAnchorInfo
import geometry.Bounds
import geometryutil.RectUtils
import graphics.AndroidMatrices
import graphics.MatrixOps
import layout.Coordinates
import ranges.Ranges
import textdirection.Direction
import textfield.FieldValue
import textfield.OffsetTranslator
import textlayout.LayoutResult
import textlayout.TextSpan

class CursorAnchorInfoUpdater(
    val listener: TextInputAdapter,
    val inputMethodHost: DelegatingHolder,
) {
    val lock: Any = Any()
    var hasFocus: Boolean = false
    /**
     * Set to false only at the end of a completed send, so early returns leave a pending update
     * flagged until every input is available.
     */
    var needsUpdate: Boolean = false
    var includeInsertionMarker: Boolean = false
    var hasComposition: Boolean = false
    var includeCharacterBounds: Boolean = false
    var includeMatrixInfo: Boolean = false
    var textFieldValue: FieldValue? = null
    var textLayoutResult: LayoutResult? = null
    var textLayout: OffsetTranslator? = null
    var visibleBounds: Bounds? = null
    var cursorRect: Bounds? = null
    /**
     * Reused across calls; reset() at the start of each send clears data left from the previous
     * report.
     */
    val anchorInfoBuilder: CursorAnchorInfo.Builder = CursorAnchorInfo.Builder()
    /**
     * Scratch float matrix rebuilt on every send and then copied into matrix, so neither is
     * allocated per call.
     */
    val matrixValues: FloatArray = MatrixOps.create()
    val matrix: Matrix = Matrix()

    /**
     * Sends cursor and composition geometry to the input method once all inputs are known.
     * Flags: 1 = visible region, 2 = invisible region, 4 = right-to-left.
     */
    fun sendCursorAnchorInfo() {
        val inputMethodManager = inputMethodHost.getInputMethodManager()
        val view = inputMethodHost.primary as View
        if (!inputMethodManager.isActive(view)) {
            return
        }

        // All five inputs must be set; a single null skips the whole report.
        val fieldValue = textFieldValue ?: return
        val layout = textLayout ?: return
        val layoutResult = textLayoutResult ?: return
        val bounds = visibleBounds ?: return
        val cursorBounds = cursorRect ?: return

        val matrix = matrixValues
        // Starts from identity; if the coordinates are missing or detached, no screen transform is
        // applied and only the translation below takes effect.
        MatrixOps.reset(matrix)
        val runtimeGraphicsLayer = listener.node.layoutCoordinates.value as Coordinates?
        runtimeGraphicsLayer
            ?.takeIf { it.isAttached() }
            ?.transformToScreen(matrix)
        // Adds a translation by the negated left and top of cursorRect, e.g. left 40 and top 100
        // give (-40, -100).
        MatrixOps.translate(
            matrix,
            -cursorBounds.left,
            -cursorBounds.top,
            0.0f,
        )
        AndroidMatrices.setFrom(this.matrix, matrix)

        val builder = anchorInfoBuilder.apply {
            reset()
            // Qualified with this@ because the local matrix above names the float array, not the
            // android.graphics.Matrix field.
            setMatrix(this@CursorAnchorInfoUpdater.matrix)

            val selectionStart = TextSpan.min(fieldValue.selection)
            val selectionEnd = TextSpan.max(fieldValue.selection)
            setSelectionRange(selectionStart, selectionEnd)

            if (includeInsertionMarker && selectionStart >= 0) {
                val line = layout.toTransformed(selectionStart)
                val cursorRectForInsertion = layoutResult.cursorRect(line)
                // Clamped between zero and the value in the upper 32 bits of layoutResult.size,
                // e.g. a left of -3 becomes 0.
                val x = cursorRectForInsertion.left.coerceIn(
                    0.0f,
                    (layoutResult.size shr 32).toInt().toFloat(),
                )
                val topIsInBounds = RectUtils.containsInclusive(bounds, x, cursorRectForInsertion.top)
                val bottomIsInBounds = RectUtils.containsInclusive(bounds, x, cursorRectForInsertion.bottom)
                val characterIsRtl = layoutResult.paragraphDirection(line) == Direction.Rtl
                var flags = 0
                // Flag 1 when either end of the marker lies inside the inclusive bounds, flag 2
                // when either end lies outside: both inside gives 1, one inside gives 3, neither
                // gives 2, plus 4 for right-to-left.
                if (topIsInBounds || bottomIsInBounds) {
                    flags = flags or 1
                }
                if (!topIsInBounds || !bottomIsInBounds) {
                    flags = flags or 2
                }
                if (characterIsRtl) {
                    flags = flags or 4
                }
                setInsertionMarkerLocation(
                    x,
                    cursorRectForInsertion.top,
                    cursorRectForInsertion.bottom,
                    cursorRectForInsertion.bottom,
                    flags,
                )
            }

            if (hasComposition) {
                val composition = fieldValue.composition
                val compositionStart = composition?.let { TextSpan.min(it.packedValue) } ?: -1
                val compositionEnd = composition?.let { TextSpan.max(it.packedValue) } ?: -1
                // An absent composition yields -1 on both ends, and an empty or reversed range
                // fails start < end, so neither reports composing text.
                if (compositionStart >= 0 && compositionStart < compositionEnd) {
                    setComposingText(
                        compositionStart,
                        fieldValue.text.text.subSequence(compositionStart, compositionEnd),
                    )
                    val startLine = layout.toTransformed(compositionStart)
                    val endLine = layout.toTransformed(compositionEnd)
                    // Four floats (left, top, right, bottom) per index from startLine up to
                    // endLine, filled in one call and then read per character.
                    val bidiRunBoundaries = FloatArray((endLine - startLine) * 4)
                    layoutResult.paragraphs.fillBoundingBoxes(Ranges.pack(startLine, endLine), bidiRunBoundaries)
                    for (offset in compositionStart until compositionEnd) {
                        val lineIndex = layout.toTransformed(offset)
                        val startIndex = (lineIndex - startLine) * 4
                        val cLeft = bidiRunBoundaries[startIndex]
                        val cTop = bidiRunBoundaries[startIndex + 1]
                        val cRight = bidiRunBoundaries[startIndex + 2]
                        val cBottom = bidiRunBoundaries[startIndex + 3]
                        // Strict overlap test: a box that only touches an edge, e.g. cLeft equal
                        // to bounds.right, counts as not visible.
                        val characterIsVisible =
                            !(bounds.right <= cLeft || cRight <= bounds.left || bounds.bottom <= cTop || cBottom <= bounds.top)
                        val characterStartIsInBounds = RectUtils.containsInclusive(bounds, cLeft, cTop)
                        val characterEndIsInBounds = RectUtils.containsInclusive(bounds, cRight, cBottom)
                        val characterIsRtl = layoutResult.paragraphDirection(lineIndex) == Direction.Rtl
                        var flags = 0
                        if (characterIsVisible) {
                            flags = flags or 1
                        }
                        // Marks a box whose top-left or bottom-right corner falls outside the
                        // inclusive bounds, so a partly visible character carries both 1 and 2.
                        if (!characterStartIsInBounds || !characterEndIsInBounds) {
                            flags = flags or 2
                        }
                        if (characterIsRtl) {
                            flags = flags or 4
                        }
                        addCharacterBounds(offset, cLeft, cTop, cRight, cBottom, flags)
                    }
                }
            }

            // Editor bounds need API 33 and visible line bounds need API 34; older devices send
            // the report without them.
            if (Build.VERSION.SDK_INT >= 33 && includeCharacterBounds) {
                EditorBoundsApi33.setEditorBounds(this, cursorBounds)
            }
            if (Build.VERSION.SDK_INT >= 34 && includeMatrixInfo) {
                VisibleLinesApi34.addVisibleLineBounds(this, layoutResult, bounds)
            }
        }

        inputMethodHost.getInputMethodManager().updateCursorAnchorInfo(view, builder.build())
        needsUpdate = false
    }
}
