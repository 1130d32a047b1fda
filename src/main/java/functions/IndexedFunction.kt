package functions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.PictureDrawable
import coil3.asImage
import coil3.decode.DecodeResult
import coil3.request.bitmapConfig
import coil3.size.pxOrElse
import com.caverock.androidsvg.SVG
import kotlin.math.roundToInt
import svg.SvgDecoder

/** A block run by index. Kind 23 renders the SVG of an [SvgDecoder] (its `decode`). */
class IndexedFunction<T>(
    val target: Any,
    val kind: Int,
) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        23 -> decodeSvg(target as SvgDecoder)
        else -> throw IllegalArgumentException("No block of kind $kind")
    } as T

    /**
     * Parses the SVG and draws it at its own size (its width and height, else its view box), or,
     * with scaleBitmap, fitted inside the size asked for. preferSvg keeps it as a picture rather
     * than pixels.
     */
    private fun decodeSvg(decoder: SvgDecoder): DecodeResult {
        val svg = decoder.source.source().use { SVG.getFromInputStream(it.inputStream()) }
        val viewBox = svg.documentViewBox
        val ownWidth = svg.documentWidth.takeIf { it > 0 } ?: viewBox?.width() ?: DEFAULT_SIZE
        val ownHeight = svg.documentHeight.takeIf { it > 0 } ?: viewBox?.height() ?: DEFAULT_SIZE
        var scale = 1f
        if (decoder.scaleBitmap) {
            val width = decoder.options.size.width.pxOrElse { -1 }
            val height = decoder.options.size.height.pxOrElse { -1 }
            val scales = listOfNotNull(
                (width / ownWidth).takeIf { width > 0 },
                (height / ownHeight).takeIf { height > 0 },
            )
            if (scales.isNotEmpty()) scale = scales.min()
        }
        val width = (ownWidth * scale).roundToInt().coerceAtLeast(1)
        val height = (ownHeight * scale).roundToInt().coerceAtLeast(1)
        if (viewBox == null) svg.setDocumentViewBox(0f, 0f, ownWidth, ownHeight)
        svg.setDocumentWidth("100%")
        svg.setDocumentHeight("100%")
        if (decoder.preferSvg) {
            return DecodeResult(PictureDrawable(svg.renderToPicture(width, height)).asImage(), isSampled = false)
        }
        val config = decoder.options.bitmapConfig.takeIf { it != Bitmap.Config.HARDWARE } ?: Bitmap.Config.ARGB_8888
        val bitmap = Bitmap.createBitmap(width, height, config)
        svg.renderToCanvas(Canvas(bitmap))
        return DecodeResult(bitmap.asImage(), isSampled = true)
    }

    private companion object {
        const val DEFAULT_SIZE = 512f
    }
}
