package imageoverlay

import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

object ImageOverlay {
    /**
     * Lays [image] over the whole of [parent], on top of its other children, moving it there from any
     * other parent. With [fill] the image is scaled to cover the parent; otherwise it keeps its size, centred.
     */
    fun attach(parent: ConstraintLayout, image: ImageView, fill: Boolean) {
        (image.parent as? ViewGroup)?.removeView(image)
        val size = if (fill) ConstraintLayout.LayoutParams.MATCH_CONSTRAINT else ConstraintLayout.LayoutParams.WRAP_CONTENT
        val params = ConstraintLayout.LayoutParams(size, size).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }
        if (fill) image.scaleType = ImageView.ScaleType.CENTER_CROP
        parent.addView(image, params)
    }
}
