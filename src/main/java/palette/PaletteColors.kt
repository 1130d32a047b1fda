package palette

/** Colours of the app's palette, as ARGB. */
object PaletteColors {
    const val accentColor: Int = 0xFFEF3124.toInt()
}
