package titles

import color.ColorValue
import locale.LocaleValue
import textunit.TextUnitValue

/** How a title is shown; the defaults are those of a plain title. */
data class TitleSpec(
    val title: CharSequence,
    val alignment: TitleAlignment = TitleAlignment.START,
    val size: Int? = 16,
    val unit: TextUnitValue = TextUnitValue.SP,
    val locale: LocaleValue? = null,
    val enabled: Boolean = true,
    val weight: Float = 400f,
    val color: ColorValue? = null,
)
