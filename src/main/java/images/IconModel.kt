package images

/** An icon: its drawable, size in dp, tint, content description and background. */
data class IconModel(val drawableRes: Int, val sizeDp: Int, val tint: ColorAttr?, val contentDescription: String?, val background: ColorAttr?)
