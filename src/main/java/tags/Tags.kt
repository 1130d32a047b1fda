/*
 * A tag's data: its size variant, coloured text, even padding and box size.
 */
package tags

import colors.ColorSource
import dimensions.BoxSize
import spacing.EvenSpacing

enum class TagSize { X_SMALL }

data class TagText(val text: String, val color: ColorSource)

data class TagModel(val spmsTagVariant: TagSize, val textValue: TagText, val padding: EvenSpacing, val layout: BoxSize)
