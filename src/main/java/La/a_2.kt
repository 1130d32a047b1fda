package La

/**
 * A PDF417 value: either a codeword (its value [e], row [f] and bucket) or a barcode's metadata (column
 * count [b], row count [f], the row count's upper and lower parts and the error correction level).
 */
class a_2 private constructor(
    @JvmField val b: Int,
    @JvmField val e: Int,
    @JvmField var f: Int,
    @JvmField val bucket: Int,
    @JvmField val rowCountUpperPart: Int,
    @JvmField val rowCountLowerPart: Int,
    @JvmField val errorCorrectionLevel: Int,
) {
    /** A codeword; its row is unknown (-1) until [d] is called. */
    constructor(bucket: Int, value: Int) : this(0, value, -1, bucket, 0, 0, 0)

    /** Barcode metadata. */
    constructor(columnCount: Int, rowCountUpperPart: Int, rowCountLowerPart: Int, errorCorrectionLevel: Int) :
        this(columnCount, 0, rowCountUpperPart + rowCountLowerPart, 0, rowCountUpperPart, rowCountLowerPart, errorCorrectionLevel)

    /** Sets the row of a row indicator codeword from its value and bucket. */
    fun d() {
        f = (e / 30) * 3 + bucket / 3
    }
}
