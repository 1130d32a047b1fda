package Uh1

import La.BoundingBox
import La.Codeword

/** A column of a detected PDF417 barcode: its codewords by image row within the bounding box. */
open class DetectionResultColumn(@JvmField val boundingBox: BoundingBox) {
    @JvmField val codewords: Array<Codeword?> = arrayOfNulls(boundingBox.maxY - boundingBox.minY + 1)

    /** The codeword index of an image row. */
    fun imageRowToCodewordIndex(imageRow: Int): Int = imageRow - boundingBox.minY
}
