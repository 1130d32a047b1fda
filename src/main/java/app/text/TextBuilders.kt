package app.text

object TextBuilders {
    /** Starts a message as prefix, value, suffix, for the caller to append the rest. */
    @JvmStatic
    fun build(value: Int, prefix: String, suffix: String): StringBuilder =
        StringBuilder(prefix).append(value).append(suffix)
}
