package textcontent

import textmodel.TextModel

/**
 * Holds the one text model that a TextBlockModel uses as baseFields.
 */
data class TextContentModel(val text: TextModel)
