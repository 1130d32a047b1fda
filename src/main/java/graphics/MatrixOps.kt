package graphics

/** 4x4 matrices kept column-major in 16 floats, as layout transforms are. */
object MatrixOps {
    fun create(): FloatArray = FloatArray(16).also { reset(it) }

    /** Makes [m] the identity. */
    fun reset(m: FloatArray) {
        m.fill(0f)
        for (i in 0 until 4) m[i * 5] = 1f
    }

    /** Translates [m] by (x, y, z) in its own coordinates: m = m * T. */
    fun translate(m: FloatArray, x: Float, y: Float, z: Float) {
        for (row in 0 until 4) {
            m[12 + row] += m[row] * x + m[4 + row] * y + m[8 + row] * z
        }
    }
}
