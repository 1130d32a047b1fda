package insetsblock

import android.graphics.Rect
import androidx.core.view.WindowInsetsCompat

/** Pads its view from window insets over a base padding. */
interface InsetsPaddingBlock {
    /** Pads by [insets] over [basePadding]; returns the insets to pass on to the children. */
    fun apply(insets: WindowInsetsCompat, basePadding: Rect): WindowInsetsCompat
}
