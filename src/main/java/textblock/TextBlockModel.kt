package textblock

import background.BackgroundProvider
import gravity.ContentGravity
import textcontent.TextContentModel

/** A block of text of the UI kit. */
data class TextBlockModel(
    val baseFields: TextContentModel,
    val gravity: ContentGravity,
    val widthType: WidthMode,
    val backgroundProvider: BackgroundProvider,
)
