package m1

/** A link in text: its [url] and the [styles] it is drawn with. */
data class n_2(val url: String, private val styles: TextLinkStyles?) {
    fun b(): TextLinkStyles? = styles
}
