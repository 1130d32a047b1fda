package colormodel

/** A white point as its xy chromaticity. */
class WhitePoint(val x: Float, val y: Float) {
    fun toArray(): FloatArray = floatArrayOf(x, y)
}
