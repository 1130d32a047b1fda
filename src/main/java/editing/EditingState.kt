package editing

import textmodel.StyledText

/** An editor's text with its selection, packed as by [ranges.TextRanges.pack]. */
data class EditingState(val text: StyledText, val selection: Long)
