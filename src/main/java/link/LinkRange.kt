package link

/** A span of text, from [start] to [end], that stands for [item] (a [UrlLink] or another target). */
data class LinkRange(val start: Int, val end: Int, val item: Any?)
