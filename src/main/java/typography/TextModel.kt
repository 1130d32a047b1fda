package typography

import colors.ColorSource
import spacing.SpacingPair

/** A text with its style attribute, colour and spacing. */
data class TextModel(
    val text: CharSequence?,
    val contentDescription: CharSequence?,
    val maxLines: Int,
    val styleAttr: Int,
    val color: ColorSource,
    val horizontal: SpacingPair,
    val vertical: Any?,
    val onClick: (() -> Unit)?,
)
