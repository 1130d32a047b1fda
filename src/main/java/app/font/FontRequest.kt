package app.font

/** One font of a family: a font file in the assets' fonts/ folder or a system family name. */
data class FontRequest(val name: String, val weight: Int = 400, val italic: Boolean = false)
