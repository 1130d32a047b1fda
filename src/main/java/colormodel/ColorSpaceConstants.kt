/*
 * Builds one shared model per platform named colour space when the object is first used. Each
 * model is kept in a field that Java callers read directly.
 */
package colormodel

import android.graphics.ColorSpace

/** The named colour spaces; each takes the name and id of the platform space of the same name. */
object ColorSpaceConstants {
    /**
     * ColorSpace.get returns the platform's single instance for each name, so each name here is
     * read from that instance.
     */
    @JvmField val SRGB = named(ColorSpace.Named.SRGB)
    @JvmField val EXTENDED_SRGB = named(ColorSpace.Named.EXTENDED_SRGB)
    @JvmField val LINEAR_EXTENDED_SRGB = named(ColorSpace.Named.LINEAR_EXTENDED_SRGB)
    @JvmField val LINEAR_SRGB = named(ColorSpace.Named.LINEAR_SRGB)
    @JvmField val BT709 = named(ColorSpace.Named.BT709)
    @JvmField val BT2020 = named(ColorSpace.Named.BT2020)
    @JvmField val DCI_P3 = named(ColorSpace.Named.DCI_P3)
    @JvmField val DISPLAY_P3 = named(ColorSpace.Named.DISPLAY_P3)
    @JvmField val NTSC_1953 = named(ColorSpace.Named.NTSC_1953)
    @JvmField val SMPTE_C = named(ColorSpace.Named.SMPTE_C)
    @JvmField val ADOBE_RGB = named(ColorSpace.Named.ADOBE_RGB)
    @JvmField val PRO_PHOTO_RGB = named(ColorSpace.Named.PRO_PHOTO_RGB)
    @JvmField val ACES = named(ColorSpace.Named.ACES)
    @JvmField val ACESCG = named(ColorSpace.Named.ACESCG)
    @JvmField val CIE_XYZ = named(ColorSpace.Named.CIE_XYZ)
    @JvmField val CIE_LAB = named(ColorSpace.Named.CIE_LAB)

    /**
     * The id is the enum constant's ordinal, so ids follow the order of ColorSpace.Named rather
     * than the order of the fields above.
     */
    private fun named(named: ColorSpace.Named) = ColorSpaceModel(ColorSpace.get(named).name, named.ordinal)
}
