/*
 * Converts colour spaces between the project's ColorSpaceModel and android.graphics.ColorSpace in
 * both directions. Sixteen named constants map one-to-one onto the platform's shared Named
 * instances. Other RGB spaces are rebuilt field by field, and the reverse direction also reduces
 * the white point to xy. Anything neither named nor RGB becomes sRGB.
 */
package colorspace

import colormodel.ColorSpaceConstants
import colormodel.ColorSpaceModel
import colormodel.RgbColorSpace
import colormodel.TransferParameters
import colormodel.WhitePoint
import android.graphics.ColorSpace as PlatformColorSpace

/** Maps a [ColorSpaceModel] to the platform android.graphics.ColorSpace. */
fun ColorSpaceModel.toPlatformColorSpace(): PlatformColorSpace {
    // Branches are tried in order, so constants match by equality before the is RgbColorSpace
    // test. A constant that is also an RgbColorSpace therefore gets the shared named platform
    // instance, and a model that is neither falls through to sRGB.
    return when (this) {
        ColorSpaceConstants.SRGB -> PlatformColorSpace.get(PlatformColorSpace.Named.SRGB)
        ColorSpaceConstants.EXTENDED_SRGB -> PlatformColorSpace.get(PlatformColorSpace.Named.EXTENDED_SRGB)
        ColorSpaceConstants.LINEAR_EXTENDED_SRGB -> PlatformColorSpace.get(PlatformColorSpace.Named.LINEAR_EXTENDED_SRGB)
        ColorSpaceConstants.LINEAR_SRGB -> PlatformColorSpace.get(PlatformColorSpace.Named.LINEAR_SRGB)
        ColorSpaceConstants.BT709 -> PlatformColorSpace.get(PlatformColorSpace.Named.BT709)
        ColorSpaceConstants.BT2020 -> PlatformColorSpace.get(PlatformColorSpace.Named.BT2020)
        ColorSpaceConstants.DCI_P3 -> PlatformColorSpace.get(PlatformColorSpace.Named.DCI_P3)
        ColorSpaceConstants.DISPLAY_P3 -> PlatformColorSpace.get(PlatformColorSpace.Named.DISPLAY_P3)
        ColorSpaceConstants.NTSC_1953 -> PlatformColorSpace.get(PlatformColorSpace.Named.NTSC_1953)
        ColorSpaceConstants.SMPTE_C -> PlatformColorSpace.get(PlatformColorSpace.Named.SMPTE_C)
        ColorSpaceConstants.ADOBE_RGB -> PlatformColorSpace.get(PlatformColorSpace.Named.ADOBE_RGB)
        ColorSpaceConstants.PRO_PHOTO_RGB -> PlatformColorSpace.get(PlatformColorSpace.Named.PRO_PHOTO_RGB)
        ColorSpaceConstants.ACES -> PlatformColorSpace.get(PlatformColorSpace.Named.ACES)
        ColorSpaceConstants.ACESCG -> PlatformColorSpace.get(PlatformColorSpace.Named.ACESCG)
        ColorSpaceConstants.CIE_XYZ -> PlatformColorSpace.get(PlatformColorSpace.Named.CIE_XYZ)
        ColorSpaceConstants.CIE_LAB -> PlatformColorSpace.get(PlatformColorSpace.Named.CIE_LAB)
        is RgbColorSpace -> {
            val w = whitePoint.toArray()
            // transferParameters is nullable; when it is present, its seven coefficients are
            // copied into the platform's parametric form with gamma as the last argument.
            val params = transferParameters?.let {
                PlatformColorSpace.Rgb.TransferParameters(
                    it.a, it.b, it.c, it.d, it.e, it.f, it.gamma,
                )
            }
            // With parameters, the platform builds its curves from the coefficients. Without them,
            // it gets the model's oetf and eotf wrapped as adapters tagged 0 and 1, plus min and
            // max as the range.
            if (params != null) {
                PlatformColorSpace.Rgb(name, primaries, w, params)
            } else {
                // No parametric form: wrap the model's own transfer functions.
                PlatformColorSpace.Rgb(
                    name, primaries, w,
                    DoubleFunctionAdapter(oetf, 0),
                    DoubleFunctionAdapter(eotf, 1),
                    min, max,
                )
            }
        }
        else -> PlatformColorSpace.get(PlatformColorSpace.Named.SRGB)
    }
}

/** Maps the platform android.graphics.ColorSpace back to a [ColorSpaceModel]. */
fun PlatformColorSpace.toColorSpaceModel(): ColorSpaceModel {
    // Named platform spaces carry an id equal to their Named ordinal, so id is compared against
    // each ordinal. Spaces built at runtime reach the else branch.
    return when (id) {
        PlatformColorSpace.Named.SRGB.ordinal -> ColorSpaceConstants.SRGB
        PlatformColorSpace.Named.EXTENDED_SRGB.ordinal -> ColorSpaceConstants.EXTENDED_SRGB
        PlatformColorSpace.Named.LINEAR_EXTENDED_SRGB.ordinal -> ColorSpaceConstants.LINEAR_EXTENDED_SRGB
        PlatformColorSpace.Named.LINEAR_SRGB.ordinal -> ColorSpaceConstants.LINEAR_SRGB
        PlatformColorSpace.Named.BT709.ordinal -> ColorSpaceConstants.BT709
        PlatformColorSpace.Named.BT2020.ordinal -> ColorSpaceConstants.BT2020
        PlatformColorSpace.Named.DCI_P3.ordinal -> ColorSpaceConstants.DCI_P3
        PlatformColorSpace.Named.DISPLAY_P3.ordinal -> ColorSpaceConstants.DISPLAY_P3
        PlatformColorSpace.Named.NTSC_1953.ordinal -> ColorSpaceConstants.NTSC_1953
        PlatformColorSpace.Named.SMPTE_C.ordinal -> ColorSpaceConstants.SMPTE_C
        PlatformColorSpace.Named.ADOBE_RGB.ordinal -> ColorSpaceConstants.ADOBE_RGB
        PlatformColorSpace.Named.PRO_PHOTO_RGB.ordinal -> ColorSpaceConstants.PRO_PHOTO_RGB
        PlatformColorSpace.Named.ACES.ordinal -> ColorSpaceConstants.ACES
        PlatformColorSpace.Named.ACESCG.ordinal -> ColorSpaceConstants.ACESCG
        PlatformColorSpace.Named.CIE_XYZ.ordinal -> ColorSpaceConstants.CIE_XYZ
        PlatformColorSpace.Named.CIE_LAB.ordinal -> ColorSpaceConstants.CIE_LAB
        else -> {
            // Only RGB spaces can be rebuilt; any other unnamed platform space is reported as
            // sRGB.
            if (this is PlatformColorSpace.Rgb) {
                val params = transferParameters
                val w = whitePoint
                // An XYZ white point is reduced to its xy chromaticity.
                val whitePoint = if (w.size == 3) {
                    // Dividing each XYZ component by their sum gives chromaticity. For example,
                    // D65 (0.9505, 1.0, 1.0888) sums to 3.0393, giving x ≈ 0.3127 and y ≈ 0.3290.
                    val sum = w[0] + w[1] + w[2]
                    WhitePoint(w[0] / sum, w[1] / sum)
                } else {
                    WhitePoint(w[0], w[1])
                }
                // The platform object is wrapped twice, with selector 0 and then 1, in the slots
                // the forward direction fills with oetf and eotf. Only component 0's min and max
                // become the range.
                RgbColorSpace(
                    name,
                    primaries,
                    whitePoint,
                    transform,
                    ColorSpaceTransfer(this, 0),
                    ColorSpaceTransfer(this, 1),
                    getMinValue(0),
                    getMaxValue(0),
                    params?.let {
                        TransferParameters(it.g, it.a, it.b, it.c, it.d, it.e, it.f)
                    },
                    id,
                )
            } else {
                ColorSpaceConstants.SRGB
            }
        }
    }
}
