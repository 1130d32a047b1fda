package textview

/** How a text is styled: by one of the design system's types or by its own spans. */
enum class TextType { TITLE, BODY, CUSTOM }

/** A text line: its title, subtitle and type; the other arguments are left at their defaults, of which the last is the mask. */
class TextViewModel(
    val title: CharSequence?, titleStyle: Any?, val subtitle: CharSequence?, subtitleStyle: Any?, p4: Any?, p5: Any?,
    val type: TextType?, p7: Any?, p8: Any?, p9: Any?, p10: Any?, p11: Any?, p12: Any?, p13: Any?, defaults: Int,
)
