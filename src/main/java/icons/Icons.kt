package icons

import palette.ColorTokens

/** A colour of an icon, by theme role. */
data class IconColor(val token: ColorTokens)

/** What an icon shows. */
sealed interface IconSource

/** No icon. */
object NoIcon : IconSource

/** A drawable resource, of a size in dp, tinted. */
data class ResIcon(val resId: Int, val sizeDp: Int, val tint: IconColor?, val description: String?, val badge: Any?) : IconSource

/** Text as an icon, e.g. a currency symbol, with its colour, size in sp, and background. */
data class TextIcon(val text: String, val color: IconColor, val textSizeSp: Int, val font: Any?, val background: IconColor?, val flags: Int) : IconSource
