package La

/** A PDF417 codeword: its [value], its [rowNumber] and its bucket. */
class Codeword(@JvmField val bucket: Int, @JvmField val value: Int) {
    /** Unknown (-1) until [setRowNumberAsRowIndicatorColumn] is called. */
    @JvmField var rowNumber: Int = -1

    /** Sets the row of a row indicator codeword from its value and bucket. */
    fun setRowNumberAsRowIndicatorColumn() {
        rowNumber = (value / 30) * 3 + bucket / 3
    }
}
