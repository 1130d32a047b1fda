package app.actions

/** The link styling of one text: [a] takes the style each link is drawn with. */
class i0_2(@JvmField val a: LinkStyleRanges = LinkStyleRanges())
