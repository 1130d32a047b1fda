package La

/** A point of a barcode image: [a] is x, [b] is y. */
class Point(@JvmField val a: Float, @JvmField val b: Float)
