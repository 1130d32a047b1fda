package E0

/** An alignment by horizontal and vertical bias, -1 (start, top) to 1 (end, bottom); e is the centre. */
data class b_2(val horizontal: Float, val vertical: Float) : c_2 {
    companion object {
        @JvmField
        val e = b_2(0f, 0f)
    }
}
