package M2

import androidx.media3.common.ColorInfo

/** media3's ColorInfo mappings under the obfuscated names the Matroska code calls. */
object i_2 {
    @JvmStatic
    fun g(isoColorPrimaries: Int): Int = ColorInfo.isoColorPrimariesToColorSpace(isoColorPrimaries)

    @JvmStatic
    fun f(isoTransferCharacteristics: Int): Int = ColorInfo.isoTransferCharacteristicsToColorTransfer(isoTransferCharacteristics)
}
