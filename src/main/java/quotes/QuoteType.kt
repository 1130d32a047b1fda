package quotes

/** The texts of a quote banner. */
class InfoBanner(val label: String?, val title: String, val subtitle: String)

/** The colours of a quote banner. */
class QuoteColors(private val background: Int, private val content: Int, private val border: Int) {
    fun background() = background
    fun content() = content
    fun border() = border
}

/** A kind of quote card: its texts, colours, corner radius and optional tag. */
class QuoteType(
    private val texts: InfoBanner,
    private val colors: QuoteColors,
    val cornerRadius: Float,
    val tag: Any? = null,
) {
    fun texts() = texts
    fun colors() = colors
}
