package app.actions

/** The link styling of one text: [linkStyles] takes the style each link is drawn with. */
class TextAnnotatorScope(@JvmField val linkStyles: LinkStyleRanges = LinkStyleRanges())
