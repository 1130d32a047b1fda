package graphics

import android.graphics.Matrix

object AndroidMatrices {
    /** Sets [target] to the 2D part of the column-major 4x4 matrix [m]. */
    fun setFrom(target: Matrix, m: FloatArray) {
        target.setValues(floatArrayOf(m[0], m[4], m[12], m[1], m[5], m[13], m[3], m[7], m[15]))
    }
}
