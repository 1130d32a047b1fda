package shared

/** Shared helpers. */
object SharedHelpers {
    /** Refuses a request whose data can't be loaded as an image: a builder left unbuilt, or a painter. */
    @JvmStatic
    fun validateRequest(request: Z4.g_2) {
        when (request.c) {
            is Z4.d_2 -> throw IllegalArgumentException("Unsupported type: a request builder. Build the request first.")
            is Q0.b_2 -> throw IllegalArgumentException("Unsupported type: a painter. Show it with an image, not an async image.")
        }
    }
}
