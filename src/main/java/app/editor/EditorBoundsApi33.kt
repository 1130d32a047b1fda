/*
 * Turns the given Bounds into the editor bounds of a cursor anchor info. EditorBoundsInfo needs
 * API level 33.
 */
package app.editor

import android.graphics.RectF
import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.EditorBoundsInfo
import geometry.Bounds

object EditorBoundsApi33 {
    /** Reports [bounds] as the editor's and the handwriting bounds. */
    fun setEditorBounds(builder: CursorAnchorInfo.Builder, bounds: Bounds) {
        // RectF takes left, top, right and bottom in that order.
        val rect = RectF(bounds.left, bounds.top, bounds.right, bounds.bottom)
        builder.setEditorBoundsInfo(EditorBoundsInfo.Builder().setEditorBounds(rect).setHandwritingBounds(rect).build())
    }
}
