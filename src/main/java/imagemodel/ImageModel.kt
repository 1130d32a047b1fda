package imagemodel

import android.widget.ImageView

/** An image loaded from [url], with [iconRes] shown until it loads. */
data class ImageModel(val iconRes: Int, val url: String, val scaleType: ImageView.ScaleType)
