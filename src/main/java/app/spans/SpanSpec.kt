package app.spans

/** A span that marks text with the colour or style attribute in flag. */
class SpanSpec(val flag: Int)
