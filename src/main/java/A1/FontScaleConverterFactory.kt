package A1

import android.content.res.FontScaleConverter

object FontScaleConverterFactory {
    /** The platform's non-linear converter for the font scale, or null where scaling is linear. */
    @JvmStatic
    fun forScale(fontScale: Float): FontScaleConverter? = FontScaleConverter.forScale(fontScale)
}
