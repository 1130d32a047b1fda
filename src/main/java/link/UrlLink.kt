package link

/** A link target that is a web or app URL. */
data class UrlLink(val url: String)
