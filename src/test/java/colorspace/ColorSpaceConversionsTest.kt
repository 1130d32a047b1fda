/*
 * Checks conversion between platform ColorSpace objects and ColorSpaceModel in both directions.
 * Named spaces travel by ordinal, parametric RGB spaces keep their transfer parameters and white
 * point, and RGB spaces built from lambdas carry those functions. Each test converts one way with
 * toColorSpaceModel and back with toPlatformColorSpace.
 */
package colorspace

import android.graphics.ColorSpace
import colormodel.ColorSpaceConstants
import colormodel.ColorSpaceModel
import colormodel.RgbColorSpace
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ColorSpaceConversionsTest {
    /**
     * Red, green and blue primaries as xy pairs.
     */
    private val primaries = floatArrayOf(0.64f, 0.33f, 0.30f, 0.60f, 0.15f, 0.06f)
    /**
     * D65 white given as XYZ with Y = 1.
     */
    private val d65Xyz = floatArrayOf(0.9505f, 1.0f, 1.089f)

    @Test
    fun namedSpacesMapBothWaysAndOthersFallBackToSrgb() {
        for (named in listOf(ColorSpace.Named.DISPLAY_P3, ColorSpace.Named.CIE_LAB)) {
            val model = ColorSpace.get(named).toColorSpaceModel()
            // The model id is the Named ordinal, and converting back must return the same cached
            // platform instance.
            assertEquals(named.ordinal, model.id)
            assertSame(ColorSpace.get(named), model.toPlatformColorSpace())
        }
        // An unknown name and id fall back to sRGB.
        assertSame(ColorSpace.get(ColorSpace.Named.SRGB), ColorSpaceModel("other", 99).toPlatformColorSpace())
    }

    @Test
    fun parametricRgbSpaceKeepsItsParametersAndReducesTheWhitePoint() {
        val params = ColorSpace.Rgb.TransferParameters(1 / 1.055, 0.055 / 1.055, 1 / 12.92, 0.04045, 2.2)
        val model = ColorSpace.Rgb("Custom", primaries, d65Xyz, params).toColorSpaceModel() as RgbColorSpace
        assertEquals(2.2, model.transferParameters!!.gamma, 0.0)
        // The XYZ white is reduced to xy. The sum is 3.0395, so x = 0.9505 / 3.0395 ≈ 0.3127 and y
        // = 1 / 3.0395 ≈ 0.3290.
        assertEquals(0.3127f, model.whitePoint.x, 1e-4f)
        assertEquals(0.3290f, model.whitePoint.y, 1e-4f)
        val back = model.toPlatformColorSpace() as ColorSpace.Rgb
        assertEquals(params, back.transferParameters)
        assertArrayEquals(primaries, back.primaries, 1e-6f)
    }

    @Test
    fun rgbSpaceWithoutParametersCarriesItsTransferFunctions() {
        // oetf is the square root and eotf the square, over a 0..2 range, so both functions and
        // the upper bound must survive the round trip; for example eotf(1.5) = 2.25.
        val platform = ColorSpace.Rgb("Square", primaries, floatArrayOf(0.3127f, 0.3290f), { Math.sqrt(it) }, { it * it }, 0f, 2f)
        val model = platform.toColorSpaceModel() as RgbColorSpace
        assertEquals(2f, model.max)
        assertEquals(2.25, model.eotf(1.5), 1e-9)
        val back = model.toPlatformColorSpace() as ColorSpace.Rgb
        assertEquals(0.5, back.oetf.applyAsDouble(0.25), 1e-9)
        assertEquals(0.25, back.eotf.applyAsDouble(0.5), 1e-9)
    }
}
