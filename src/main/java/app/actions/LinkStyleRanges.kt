package app.actions

import m1.SpanStyle
import m1.e_2

/** The styles drawn over the links of a text, one a link range; a range styled again gets the new style. */
class LinkStyleRanges {
    val ranges = mutableListOf<e_2>()

    fun b(style: SpanStyle, start: Int, end: Int) {
        ranges.removeAll { it.b == start && it.c == end }
        ranges += e_2(style, start, end)
    }
}
