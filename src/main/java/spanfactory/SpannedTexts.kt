package spanfactory

import spans.SpannedText

/** Makes styled texts. */
object SpannedTexts {
    /** An empty styled text. */
    @JvmStatic
    fun create(): SpannedText = SpannedText()
}
