package app.actions

import link.LinkRange
import m1.SpanStyle

/** The styles drawn over the links of a text, one a link range; a range styled again gets the new style. */
class LinkStyleRanges {
    val ranges = mutableListOf<LinkRange>()

    fun replaceStyle(style: SpanStyle, start: Int, end: Int) {
        ranges.removeAll { it.start == start && it.end == end }
        ranges += LinkRange(start, end, style)
    }
}
