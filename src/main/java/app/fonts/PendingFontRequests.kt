package app.fonts

/** Callbacks waiting for a font load, by request key; read and changed under [LOCK]. */
object PendingFontRequests {
    @JvmField
    val LOCK = Any()

    @JvmField
    val PENDING = HashMap<String, ArrayList<Any?>>()
}
