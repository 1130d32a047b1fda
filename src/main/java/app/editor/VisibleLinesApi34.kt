/*
 * Tells the input method which text layout lines lie within the given bounds. addVisibleLineBounds
 * needs API level 34.
 */
package app.editor

import android.view.inputmethod.CursorAnchorInfo
import geometry.Bounds
import textlayout.LayoutResult

object VisibleLinesApi34 {
    /** Adds each line of [layout] that overlaps [bounds]. */
    fun addVisibleLineBounds(builder: CursorAnchorInfo.Builder, layout: LayoutResult, bounds: Bounds) {
        for (line in layout.lineBounds()) {
            // Both comparisons are strict, so a line that only touches an edge is skipped: a line
            // with bottom 10 is left out for bounds with top 10.
            if (line.bottom > bounds.top && line.top < bounds.bottom) {
                builder.addVisibleLineBounds(line.left, line.top, line.right, line.bottom)
            }
        }
    }
}
