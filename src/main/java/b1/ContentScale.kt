package b1

/** A content scale: how content is fitted into its bounds. */
interface ContentScale {
    companion object {
        /** Fits the content inside the bounds. */
        val Fit: ContentScale = NamedContentScale("Fit")

        /** Leaves the content unscaled. */
        val None: ContentScale = NamedContentScale("None")
    }
}

/** A content scale known by its name. */
private class NamedContentScale(private val name: String) : ContentScale {
    override fun toString() = name
}
