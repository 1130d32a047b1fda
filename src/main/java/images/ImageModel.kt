package images

import android.widget.ImageView

/** An image loaded from [url], with [drawableRes] shown until it loads or when there is none. */
data class ImageModel(val drawableRes: Int, val url: String?, val scaleType: ImageView.ScaleType)
