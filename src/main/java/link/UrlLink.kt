package link

import m1.TextLinkStyles

/** A link target that is a web or app URL, and the [styles] it is drawn with. */
data class UrlLink(val url: String, val styles: TextLinkStyles? = null)
