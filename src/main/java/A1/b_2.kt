package A1

import android.content.res.FontScaleConverter

object b_2 {
    /** The platform's non-linear converter for the font scale, or null where scaling is linear. */
    @JvmStatic
    fun a(fontScale: Float): FontScaleConverter? = FontScaleConverter.forScale(fontScale)
}
