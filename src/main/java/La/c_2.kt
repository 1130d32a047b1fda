package La

/** The corners of a PDF417 barcode in the image: top left [b], bottom left [c], top right [d], bottom right [e]. */
class c_2(@JvmField val b: Point, @JvmField val c: Point, @JvmField val d: Point, @JvmField val e: Point) {
    val minY: Int get() = minOf(b.b, d.b).toInt()
    val maxY: Int get() = maxOf(c.b, e.b).toInt()
}
