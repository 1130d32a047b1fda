package builders

import texts.TextContent

/** Builds a title's text content, highlighted or not, for its owner. */
class TitleContentBuilder(val text: String, val highlight: Boolean, val owner: Any?, val flags: Int) : () -> TextContent {
    override fun invoke(): TextContent = TextContent(text, highlight)
}
