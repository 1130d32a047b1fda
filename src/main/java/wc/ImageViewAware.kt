package wc

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

/** The view a loaded image is shown in: [setImageBitmap] shows a bitmap, [setImageDrawable] a drawable. */
open class ImageViewAware(@JvmField val view: ImageView) {
    open fun setImageBitmap(bitmap: Bitmap?) {
        view.setImageBitmap(bitmap)
    }

    open fun setImageDrawable(drawable: Drawable) {
        view.setImageDrawable(drawable)
    }
}
