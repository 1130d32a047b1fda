package La

/** A PDF417 barcode's metadata: its column count, its row count and that count's upper and lower parts, and its error correction level. */
class BarcodeMetadata(
    @JvmField val columnCount: Int,
    @JvmField val rowCountUpperPart: Int,
    @JvmField val rowCountLowerPart: Int,
    @JvmField val errorCorrectionLevel: Int,
) {
    @JvmField val rowCount: Int = rowCountUpperPart + rowCountLowerPart
}
