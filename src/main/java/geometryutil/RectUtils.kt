package geometryutil

import geometry.Bounds

object RectUtils {
    /** Whether (x, y) lies in [bounds], its edges included. */
    fun containsInclusive(bounds: Bounds, x: Float, y: Float): Boolean =
        x >= bounds.left && x <= bounds.right && y >= bounds.top && y <= bounds.bottom
}
