package z1

import android.content.res.FontScaleConverter

/** Screen density with the font scale and the converter that turns sp into dp. */
data class DensityWithConverter(val density: Float, val fontScale: Float, val converter: FontScaleConverter)
