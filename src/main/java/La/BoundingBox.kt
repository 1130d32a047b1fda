package La

/** The corners of a PDF417 barcode in the image. */
class BoundingBox(@JvmField val topLeft: Point, @JvmField val bottomLeft: Point, @JvmField val topRight: Point, @JvmField val bottomRight: Point) {
    val minY: Int get() = minOf(topLeft.y, topRight.y).toInt()
    val maxY: Int get() = maxOf(bottomLeft.y, bottomRight.y).toInt()
}
