package L0

/** A colour filter applied when content is drawn. */
class ColorFilter(@JvmField val nativeColorFilter: android.graphics.ColorFilter)
