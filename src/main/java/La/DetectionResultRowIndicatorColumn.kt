package La

import Uh1.DetectionResultColumn

/** A row indicator column of a PDF417 barcode, on the left ([isLeft]) or the right. */
class DetectionResultRowIndicatorColumn(box: BoundingBox, @JvmField val isLeft: Boolean) : DetectionResultColumn(box) {
    /** Drops the codewords whose row indicator value does not agree with the barcode's metadata. */
    fun removeIncorrectCodewords(codewords: Array<Codeword?>, metadata: BarcodeMetadata) {
        for (i in codewords.indices) {
            val codeword = codewords[i] ?: continue
            val indicator = codeword.value % 30
            var row = codeword.rowNumber
            if (row > metadata.rowCount) {
                codewords[i] = null
                continue
            }
            if (!isLeft) row += 2
            val ok = when (row % 3) {
                0 -> indicator * 3 + 1 == metadata.rowCountUpperPart
                1 -> indicator / 3 == metadata.errorCorrectionLevel && indicator % 3 == metadata.rowCountLowerPart
                else -> indicator + 1 == metadata.columnCount
            }
            if (!ok) codewords[i] = null
        }
    }
}
