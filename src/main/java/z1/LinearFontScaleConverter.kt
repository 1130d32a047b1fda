package z1

import android.content.res.FontScaleConverter

/** Scales font sizes linearly by the font scale. */
class LinearFontScaleConverter(val fontScale: Float) : FontScaleConverter {
    override fun convertSpToDp(sp: Float): Float = sp * fontScale

    override fun convertDpToSp(dp: Float): Float = if (fontScale == 0f) 0f else dp / fontScale
}
