package colorspace

import colormodel.TransferFunction
import android.graphics.ColorSpace as PlatformColorSpace

/** A transfer function of a platform RGB space: kind 0 is its oetf, any other kind its eotf. */
class ColorSpaceTransfer(
    val space: PlatformColorSpace.Rgb,
    val kind: Int,
) : TransferFunction() {
    override fun invoke(p1: Double): Double =
        if (kind == 0) space.oetf.applyAsDouble(p1) else space.eotf.applyAsDouble(p1)
}
