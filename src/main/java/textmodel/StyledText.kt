package textmodel

/** Text of an editor. */
data class StyledText(val text: String) {
    fun subSequence(startIndex: Int, endIndex: Int): StyledText = StyledText(text.substring(startIndex, endIndex))
}
