package text

/**
 * A text item of a list: its text, style (null for the default one), colour (a theme attribute,
 * 0 for the default one), alignment and paddings in dp.
 */
data class TextModel(
    val text: CharSequence,
    val textStyle: TextStyle? = null,
    val colorText: Int = 0,
    val alignment: TextAlignment,
    val paddingTop: Int = 0,
    val paddingBottom: Int = 0
)
