package cover

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.graphics.drawable.PaintDrawable

/**
 * A cover image: [bitmap] drawn over the whole bounds with the paint of the shared
 * [master] drawable, so all covers share its alpha and colour filter.
 */
class CoverDrawable(val master: PaintDrawable, val bitmap: Bitmap) : Drawable() {
    override fun draw(canvas: Canvas) {
        canvas.drawBitmap(bitmap, null, bounds, master.paint)
    }

    override fun setAlpha(alpha: Int) {
        master.paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        master.paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth(): Int = bitmap.width

    override fun getIntrinsicHeight(): Int = bitmap.height
}
