package layout

/** Where a laid-out element stands on screen. */
interface Coordinates {
    fun isAttached(): Boolean

    /** Multiplies [matrix] (column-major 4x4) by the transform from this element to the screen. */
    fun transformToScreen(matrix: FloatArray)
}
