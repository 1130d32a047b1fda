package E0

/** An alignment by horizontal and vertical bias, -1 (start, top) to 1 (end, bottom). */
data class BiasAlignment(val horizontal: Float, val vertical: Float) : Alignment {
    companion object {
        /** The centre. */
        @JvmField
        val Center = BiasAlignment(0f, 0f)
    }
}
