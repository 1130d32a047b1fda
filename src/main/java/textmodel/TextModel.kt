package textmodel

import textlines.MaxLines

/** A text of the UI kit, with the number of lines it may take. */
data class TextModel(val id: String, val content: CharSequence, val maxLines: MaxLines = MaxLines.UNLIMITED)
