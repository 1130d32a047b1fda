package wc

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

/** The view a loaded image is shown in: i shows a bitmap, f a drawable. */
open class a_2(@JvmField val view: ImageView) {
    open fun i(bitmap: Bitmap?) {
        view.setImageBitmap(bitmap)
    }

    open fun f(drawable: Drawable) {
        view.setImageDrawable(drawable)
    }
}
