/*
 * What a quote card shows: background, an optional tag and extra tag, title, subtitle and border.
 */
package cards

import borders.BorderModel
import colors.ColorSource
import tags.TagModel
import typography.TextModel

data class QuoteCardModel(
    val background: ColorSource,
    val tag: TagModel?,
    val extraTag: TagModel?,
    val title: TextModel,
    val subtitle: TextModel,
    val border: BorderModel,
)
