package La

/** A point of a barcode image. */
class Point(@JvmField val x: Float, @JvmField val y: Float)
