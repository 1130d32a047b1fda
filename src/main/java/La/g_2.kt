package La

import Uh1.a_2 as Column

/** A row indicator column of a PDF417 barcode, on the left ([d]) or the right. */
class g_2(box: c_2, @JvmField val d: Boolean) : Column(box) {
    /** Drops the codewords whose row indicator value does not agree with the barcode's metadata. */
    fun H(codewords: Array<a_2?>, metadata: a_2) {
        for (i in codewords.indices) {
            val codeword = codewords[i] ?: continue
            val indicator = codeword.e % 30
            var row = codeword.f
            if (row > metadata.f) {
                codewords[i] = null
                continue
            }
            if (!d) row += 2
            val ok = when (row % 3) {
                0 -> indicator * 3 + 1 == metadata.rowCountUpperPart
                1 -> indicator / 3 == metadata.errorCorrectionLevel && indicator % 3 == metadata.rowCountLowerPart
                else -> indicator + 1 == metadata.b
            }
            if (!ok) codewords[i] = null
        }
    }
}
