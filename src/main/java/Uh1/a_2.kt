package Uh1

import La.c_2

/** A column of a detected PDF417 barcode: its codewords [c] by image row within the bounding box [b]. */
open class a_2(@JvmField val b: c_2) {
    @JvmField val c: Array<La.a_2?> = arrayOfNulls(b.maxY - b.minY + 1)

    /** The codeword index of an image row. */
    fun w(imageRow: Int): Int = imageRow - b.minY
}
