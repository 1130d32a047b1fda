package palette

import android.graphics.Color

/** Colours shared by the design-system components. */
object Palette {
    @JvmField
    val tagContent: Int = Color.WHITE
}
